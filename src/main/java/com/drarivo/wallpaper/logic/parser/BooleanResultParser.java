/*
 * Turns a JSON response into a Boolean that is true only when its integer result field equals 1;
 * empty input, malformed JSON or any other value give false.
 */
package com.drarivo.wallpaper.logic.parser;

import android.text.TextUtils;

import org.json.JSONObject;

public class BooleanResultParser {
	
	public static Object parseResultFlag(String jsonStr) {
		Object result = false;
		if(TextUtils.isEmpty(jsonStr)) {
			result = false;
		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				// optInt gives 0 for a missing or non-numeric result, so those cases read as
				// false.
				int resultFlag = jsonObject.optInt("result");
				if(resultFlag != 1) {
					result = false;
				} else {
					result = true;
				}
			} catch(Exception exception) {
				exception.printStackTrace();
				result = false;
			}
		}
		
		return result;
	}

}
