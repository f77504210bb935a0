package com.garvinex.sdk.analytics.greendao;

import de.greenrobot.dao.Property;

public class AnalysisModelDao$Properties {
		    /**
		     * Ordinal 0 and the primary key flag must match the TIME column in createTable.
		     */
		    public final static Property Time = new Property(0, Long.class, "time", true, "TIME");
		    public final static Property LogJsonStr = new Property(1, String.class, "logJsonStr", false, "LOG_JSON_STR");
}
