/*
 * Runtime-retained annotation on fields or methods that sets the JSON member name and direction
 * flags. Of these, JsonUtils's naming strategy reads only name.
 */
package com.elvano.android.framework.json.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface JSONField {

    /** The JSON member name; empty means the field name. */
    String name() default "";

    boolean serialize() default true;

    boolean deserialize() default true;
}
