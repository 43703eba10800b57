package com.zentezo.cmgp.smspush.session.stateless;

/**
 * 短信接收EJB的远程接口，EJB运行在JBoss服务器上
 */
public interface SmsAcceptControlRemote {
}
