/*
 * Loads one configuration file into a Properties map when it is constructed. If the server home
 * system property is set, it reads conf/<name>.properties under that directory, or conf/<name>.txt
 * when isEncoding is true; otherwise it reads the classpath resource /properties/<name>.properties
 * and, if that is absent, the same entry from the jar or directory this class was loaded from.
 * Load failures are logged and leave the map empty, so getConfigItem then returns the caller's
 * default for every key.
 */
package com.zentezo.cmgp.smspush.common;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FileInfo extends Properties {
	
	private static final Log log = LogFactory.getFactory().getInstance(FileInfo.class);
	
	private  String fileName = null;
	
	private static String PFILE = "/";
	
	/**
	 * Read once when the class loads, so setting the property afterwards has no effect unless the
	 * field is reassigned, as main does.
	 */
	private static String JBOSS_SERVER_HOME_DIR = System
			.getProperty("jboss.server.home.dir");
	
	private boolean isEncoding = false;
	
	public FileInfo(String fileName) {
		
		this(fileName, false);
	}
	
	public FileInfo(String fileName, boolean isEncoding) {
		
		this.fileName = fileName;
		
		this.isEncoding = isEncoding;
		
		loadProperties();
	}
		
	private void loadProperties(){
		try {	
			InputStream is = null;	
			System.out.println("JBOSS_SERVER_HOME_DIR is : " + JBOSS_SERVER_HOME_DIR);
			System.out.println("isEncoding is : "+ isEncoding);
			if(JBOSS_SERVER_HOME_DIR != null) {
				if(!isEncoding) {
					
					is = new BufferedInputStream(new FileInputStream(JBOSS_SERVER_HOME_DIR+File.separator+"conf"+File.separator+this.fileName+".properties"));
				} else {
					
					log.debug("load Txt");
					
					// The text file is copied into a memory buffer 1024 bytes at a time until read
					// returns -1.
					InputStream in = new BufferedInputStream(new FileInputStream(JBOSS_SERVER_HOME_DIR+File.separator+"conf"+File.separator+this.fileName+".txt"));
					byte[] bytes = new byte[1024];
					ByteArrayOutputStream buffer = new ByteArrayOutputStream();
					int length;
					while((length = in.read(bytes)) != -1) {
						buffer.write(bytes, 0, length);
					}
					
					in.close();
					// The whole file is decoded at once with the platform charset, so no character
					// is split between reads. getBytes re-encodes with the same charset, so load
					// receives bytes in that encoding.
					is = new ByteArrayInputStream(new String(buffer.toByteArray()).getBytes());	
				}
			} else {
				is = getClass().getResourceAsStream(PFILE+"properties/"+this.fileName+".properties");
				// getResourceAsStream returns null when the resource is not on the classpath,
				// which triggers the jar fallback.
				if(is == null) {
					is = this.readJar();
				}
				log.debug("is **##= " + is);
			}
			 
			try {
				// Properties.load with a stream reads ISO-8859-1, one char per byte, so a file in
				// a multi-byte encoding ends up with one char for each raw byte.
				super.load(is);
			} finally {
				// When no stream was found, is is null; load and close then throw
				// NullPointerException, which the handler below logs as a possibly missing file.
				is.close();
			}
		} catch (IOException e) {		
			
			log.error("加载文件[ "+JBOSS_SERVER_HOME_DIR+File.separator+"conf"+File.separator+this.fileName+".properties ]"+"出错");
		} catch (NullPointerException e) {
			if(JBOSS_SERVER_HOME_DIR != null) {
				
				log.error("加载文件[ "+JBOSS_SERVER_HOME_DIR+File.pathSeparator+this.fileName+".properties ]"+"可能是文件不存在");
			} else {
				log.error("加载文件[ "+PFILE+"properties/"+this.fileName+".properties ]"+"可能是文件不存在");
		}
	}
}
	
	public String getConfigItem(String key, String defaultValue){
		
		// Returns defaultValue when the key is absent, including when loading failed and the map
		// is empty.
		return super.getProperty(key, defaultValue);
	}
	
	private InputStream readJar() {  
		
		String currentJarPath = null; 
		
        InputStream is = null;  
		
		try {   
			
			System.out.println("JAR START");
			
	        // This is the location this class was loaded from; when that is a directory, opening
	        // it as a jar throws IOException and null is returned.
	        currentJarPath = FileInfo.class.getProtectionDomain().getCodeSource().getLocation().getPath();  
	        
	        // The URL path escapes spaces and non-ASCII characters, which JarFile needs decoded.
	        currentJarPath = URLDecoder.decode(currentJarPath, "UTF-8");
	        
	        System.out.println("currentJarPath** is : " + currentJarPath);
	        
			JarFile jarFile = new JarFile(currentJarPath);      
			
			// Jar entry names carry no leading slash, so the first character of PFILE is dropped
			// here.
			JarEntry jarEntry = jarFile.getJarEntry(PFILE.substring(1)+"properties/"+ this.fileName + ".properties");  
			
			System.out.println("jarEntry is : " + jarEntry);
			
	        // The entry is read into memory so that the jar can be closed here.
	        is = new ByteArrayInputStream(jarFile.getInputStream(jarEntry).readAllBytes());
	        jarFile.close();
	        
	        return is;   
	        
		} catch (UnsupportedEncodingException e) {   
			
			log.error("读取jar名称转码出错!错误原因: " + e.toString());   
		} catch (IOException e) {   
			
			log.error("读取jar包中文件出错!错误原因: " + e.toString());   
		}   
		// Reached only after a logged failure; the caller then hands null to load.
		return null;  
	} 
	
	public static void main(String[] args) throws IOException, URISyntaxException{
		// The static field already holds the value read at class load, so it is reassigned after
		// the property is set.
		System.setProperty("jboss.server.home.dir", "D:\\java\\jboss4.2\\server\\default");
		JBOSS_SERVER_HOME_DIR = System
				.getProperty("jboss.server.home.dir");
		System.out.println("**** " + System.getProperty("jboss.server.home.dir"));
 		FileInfo fileInfo = new FileInfo("smsprompt",true);
		for(Object key : fileInfo.keySet()) {
			// Because load stored each byte as one ISO-8859-1 char, getBytes("iso-8859-1")
			// recovers the file's raw bytes, which are then decoded as GBK.
			String temp = new String(fileInfo.getProperty((String)key).getBytes("iso-8859-1"), "gbk");
			System.out.println("key is :" + key + " || value is " + temp);
		}
	}  
}
