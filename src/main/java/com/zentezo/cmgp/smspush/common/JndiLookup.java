/*
 * Resolves JNDI names with an InitialContext whose environment is the properties of a named config
 * file; FileInfo is a Properties and therefore a Hashtable that InitialContext accepts. The
 * one-argument lookup always uses the "cmgp-smspush" config and turns every failure into null,
 * while the two-argument form takes the config name and passes NamingException to the caller. Both
 * close the context in a finally block, so it is closed even when the lookup throws.
 */
package com.zentezo.cmgp.smspush.common;

import com.zentezo.cmgp.smspush.session.stateless.SmsAcceptControlRemote;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JndiLookup {
	public static final String BIZ_CONTROL_CONFIG="cmgp-sms-bizcontrol";
	private static final Log log = LogFactory.getFactory().getInstance(JndiLookup.class);
	private static final String fileName = "cmgp-smspush";
	
	/**
	 * Builds a new InitialContext from the "cmgp-smspush" config on every call, and closes it after
	 * the lookup. Any failure is logged and null is returned, so callers must expect null.
	 */
	public static Object lookup(String jndiPath){
		try {
			System.out.println("jndiPath is : " + jndiPath);
			// The config file is read only on the first call and cached by ConfigManager; only the
			// context is rebuilt each time.
			ConfigManager configManager = ConfigManager.getInstance(fileName);
			FileInfo fileInfo = configManager.getFileInfo();
			log.info("this.fileInfo is :" + fileInfo);
			// If the file failed to load the environment is empty, and InitialContext then relies
			// on system properties and jndi.properties resources.
			InitialContext context = new InitialContext(fileInfo);
			try {
				return context.lookup(jndiPath);
			} finally {
				context.close();
			}
		}
		catch (NamingException  e){ 
			log.error("JNDI查找EJB接口出错！错误原因"+e.toString(),e);
		}
		catch (Exception e){ 
			log.error("JNDI查找EJB接口出错！错误原因"+e.toString(),e);
		}
		catch (Error e){ 
			log.error("JNDI查找EJB接口出错！错误原因"+e.toString(),e);
		}
		return null;
	}

	/**
	 * No handler here, so NamingException and any other exception reach the caller instead of
	 * being turned into null.
	 */
	public static Object lookup(String jndiPath,String config) throws NamingException{
		ConfigManager configManager = ConfigManager.getInstance(config);
		FileInfo fileInfo = configManager.getFileInfo();
		InitialContext context = new InitialContext(fileInfo);
		try {
			return context.lookup(jndiPath);
		} finally {
			context.close();
		}
	}
	public static void main(String[] args) {
		// Uses the interface's fully qualified class name as the JNDI name; a failed lookup gives
		// null, which prints as "null".
		SmsAcceptControlRemote smsAcceptControlRemote = (SmsAcceptControlRemote)JndiLookup.lookup(SmsAcceptControlRemote.class.getName());
		System.out.println(smsAcceptControlRemote);
	}
}
