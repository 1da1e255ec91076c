// Stand-in for razerdp's module annotation com.razerdp.annotations.modules.ServiceImpl (marks a module implementation; the registry is app.sdk.core.common.module.ModuleRegistry).
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
