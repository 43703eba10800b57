/*
 * Keeps one ConfigManager per config name in a static map, each wrapping a FileInfo whose file is
 * read when the instance is built, and turns its string values into Boolean or Integer with a
 * fallback default. The first getInstance call for a name decides how the file is loaded; later
 * calls get the cached instance. A missing key or a value that cannot be converted yields the
 * default, and conversion failures are also logged.
 */
package com.zentezo.cmgp.smspush.common;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigManager {

	private static final Log log = LogFactory.getFactory().getInstance(ConfigManager.class);
	
	/**
	 * Keyed by the config name without extension; entries are never removed, so each file is read
	 * at most once per class load.
	 */
	public static Map<String, ConfigManager> configs = new HashMap<String, ConfigManager>();
	
	private FileInfo fileInfo = null;
	
	private ConfigManager() {}

	private ConfigManager(String fileName){
			
		fileInfo = new FileInfo(fileName);
		
	}
	private ConfigManager(String fileName, boolean isEncoding){
		
		fileInfo = new FileInfo(fileName, isEncoding);
		
	}
	public static ConfigManager getInstance(String fileName, boolean isEncoding){
		
		log.debug("Invoker ConfigManager two parameter Instance");
	
		ConfigManager configManager = null;
		
		// The lookup uses the name alone, so an isEncoding value different from the one the cached
		// instance was built with has no effect.
		if (configs.containsKey(fileName)) {
		
			configManager = configs.get(fileName);
		} else {
			
			configManager = new ConfigManager(fileName, isEncoding);
			
			configs.put(fileName, configManager);
		}
		
		return configManager;
	}
	
	public static ConfigManager getInstance(String fileName){
		
		log.debug("Invoker ConfigManager one parameter Instance");
		
		ConfigManager configManager = null;
		
		if (configs.containsKey(fileName)) {
		
			configManager = configs.get(fileName);
		} else {
			
			configManager = new ConfigManager(fileName);
			
			configs.put(fileName, configManager);
		}
		
		return configManager;
	}
		
	public String getStringConfigItem(String key, String defaultValue){
		
		return fileInfo.getConfigItem(key, defaultValue);
	}
	
	public String getStringConfigItem(String key){
		
		return getStringConfigItem(key, null);
	}
	
	public Boolean getBooleanConfigItem(String key, Boolean defaultValue){
		
		String value = null;
		
		try {
			
			value = getStringConfigItem(key);
			
			if (value == null) {
				
				return defaultValue;
			}
			
			// new Boolean(String) gives true only for "true" in any case and false for everything
			// else, so " TRUE " becomes true and "yes" becomes false, not the default.
			return new Boolean(value.trim());
			
		} catch (Exception e) {
			
			log.error("类型转化异常：[ "+value+" ]不能由String转化为Boolean");
			
			return defaultValue;
		}
		
	}
	
	public Boolean getBooleanConfigItem(String key) {
		
		// A missing key therefore reads as false.
		return this.getBooleanConfigItem(key, false);
	}

	public Integer getIntegerConfigItem(String key) {
		
		return getIntegerConfigItem(key, null);
	}
	
	public Integer getIntegerConfigItem(String key, Integer defaultValue){
		
		String value = null;
		
		try {
			
			value = getStringConfigItem(key);
			
			if (value == null) {
				
				return defaultValue;
			}
			
			// Unlike the Boolean form this does not trim: "5" gives 5, but " 5" throws
			// NumberFormatException and the default is returned.
			return Integer.valueOf(value);
			
		} catch (Exception e) {
			
			log.error("类型转化异常：[ "+value+" ]不能由String转化为Integer");
			
			return defaultValue;
		}
	}
	
	public FileInfo getFileInfo(){
		log.debug("this.fileInfo is :" + fileInfo);
		return fileInfo;
	}
	
	public static void main(String[] args) {
		ConfigManager configManager = getInstance("messaging");
		System.out.println(configManager.getBooleanConfigItem("messaging.transaction"));
	}

}
