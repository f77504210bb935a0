// Stand-in for ActiveAndroid's @Column (com.activeandroid, not served by any registry): marks a
// model field stored in a column of its table.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    /**
     * What SQLite does when an insert or update breaks the column's UNIQUE constraint.
     */
    enum ConflictAction {
        /**
         * ActiveAndroid also offers ROLLBACK, ABORT and IGNORE, which this stub lacks.
         */
        FAIL, REPLACE
    }

    String name();

    boolean unique() default false;

    /**
     * Whether the column gets its own index.
     */
    boolean index() default false;

    ConflictAction onUniqueConflict() default ConflictAction.FAIL;
}
