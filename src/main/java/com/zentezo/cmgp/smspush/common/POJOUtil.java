/*
 * Renders any object as text by reflection: its runtime class name, then a name=value line for
 * every instance field declared on the class and on each superclass below Object, with subclass
 * fields first.
 */
package com.zentezo.cmgp.smspush.common;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class POJOUtil {

	private static final Log log = LogFactory.getFactory().getInstance(POJOUtil.class);

	/**
	 * 类名，然后对象及其父类的每个字段，一行一个 name=value
	 */
	public static String toString(Object object) {
		if (object == null) {
			return "null";
		}
		StringBuffer sb = new StringBuffer(object.getClass().getName());
		for (Class<?> clazz = object.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
			for (Field field : clazz.getDeclaredFields()) {
				// Skipping statics keeps serialVersionUID out of the text.
				if (Modifier.isStatic(field.getModifiers())) {
					continue;
				}
				try {
					field.setAccessible(true);
					sb.append("\n").append(field.getName()).append("=").append(field.get(object));
				} catch (Exception e) {
					// An unreadable field is logged and omitted, and the rest still print.
					log.error("读取字段[ "+field.getName()+" ]出错！错误原因："+e.toString());
				}
			}
		}
		return sb.toString();
	}
}
