/*
 * Puts serializable objects or text onto a JMS queue and reports whether the send succeeded. The
 * static initializer runs once per class load: it reads the transaction flag and destination name
 * from the "messaging" config and looks up the shared connection factory through JNDI. Each
 * instance must be used in the order init, then one or more sends, then destroy, because init
 * fills the connection, session and queue fields that send and destroy rely on. Failures are
 * logged and not thrown, so a failed init leaves those fields null and the later send fails inside
 * its own handler.
 */
package com.zentezo.cmgp.smspush.client;

import com.zentezo.cmgp.smspush.common.ConfigManager;
import com.zentezo.cmgp.smspush.common.JndiLookup;
import com.zentezo.cmgp.smspush.common.POJOUtil;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueueSend
{
	private static final Log log = LogFactory.getFactory().getInstance(QueueSend.class);
	private QueueConnection queueConnection = null;
	private QueueSender queueSender = null;
	private QueueSession queueSession = null;
	private Queue queue = null;
	/**
	 * Shared by all instances; if the JNDI lookup failed it is null, and init's
	 * createQueueConnection then throws a NullPointerException that init's Exception handler logs.
	 */
	private static final QueueConnectionFactory queueConnectionFactory;
	/**
	 * Defaults used when the "messaging" config lacks the matching key or fails to load.
	 */
	private static boolean messagingTransaction = false;
	private static String messagingDestination = "queue/smsAccept";
	static
	{
		ConfigManager configManager = ConfigManager.getInstance("messaging");
		messagingTransaction = configManager.getBooleanConfigItem("messaging.transaction", messagingTransaction);
		messagingDestination = configManager.getStringConfigItem("messaging.destination" , messagingDestination);
		// JndiLookup.lookup returns null on failure and casting null succeeds, so a failed lookup
		// shows up only later, in init.
		queueConnectionFactory = (QueueConnectionFactory)JndiLookup.lookup("ConnectionFactory");
	}
	public Queue getQueue()
	{
		return queue;
	}	
	public QueueSession getQueueSession()
	{
		return queueSession;
	}	
	//  Create a JMS connection and session and look up the queue
	public void init()
	{
		try
		{ 			
			queueConnection = queueConnectionFactory.createQueueConnection();
			// When the session is transacted, JMS ignores the acknowledge mode and every send must
			// be committed, which send does.
			queueSession = queueConnection.createQueueSession(messagingTransaction, Session.AUTO_ACKNOWLEDGE);
			// The destination name is resolved through a new JNDI context on every init.
			queue = (Queue)JndiLookup.lookup(messagingDestination);
			log.info("QueueSend init over!");
		} 
		catch (JMSException e)
		{
			log.error("客户端初始化JMS连接时时出现错误，错误原因1："+e.toString(),e);
		}	
		catch (Exception e) 
		{
			log.error("客户端初始化JMS连接时时出现错误，错误原因2："+e.toString(),e);
		}	
		catch (Error e) 
		{
			log.error("客户端初始化JMS连接时时出现错误，错误原因3："+e.toString(),e);
		}
	}	
	public QueueSender getQueueSender()
	{
		return queueSender;
	}
	//  Send a message to the queue
	public void sendTextMessage(String messageText)
	{
		try
		{
			// If init failed, queueSession is null and the resulting NullPointerException lands in
			// the Exception handler below.
			TextMessage textMessage = queueSession.createTextMessage(messageText);
			send(textMessage);
		}
		catch (JMSException e)
		{
			log.error("发送文本消息[ "+messageText+" ] 出现错误！出错原因："+e.toString());
		}
		catch (Exception e)
		{
			log.error("发送对象消息[ "+messageText+" ] 出现错误！"+e.toString(),e);
		}	
		catch (Error e)
		{
			log.error("发送对象消息[ "+messageText+" ] 出现错误！"+e.toString(),e);
		}	
	}
	//  Send a message to the queue
	public boolean sendObjectMessage(Serializable message)
	{
		// Failures are logged and swallowed; the result tells callers whether the message was sent.
		try
		{
			// The object is serialized into the message here, so any object it reaches that is not
			// serializable makes this line throw and the method return false.
			ObjectMessage objectMessage = queueSession.createObjectMessage(message);
			log.debug("准备发送:\n"+POJOUtil.toString(message));
			send(objectMessage);
			log.info("Message send over!");
			return true;
		}
		catch (JMSException e)
		{
			log.error("发送对象消息[ "+message+" ] 出现错误！"+e.toString(),e);
		}
		catch (Exception e)
		{
			log.error("发送对象消息[ "+message+" ] 出现错误！"+e.toString(),e);
		}	
		catch (Error e)
		{
			log.error("发送对象消息[ "+message+" ] 出现错误！"+e.toString(),e);
		}	
		// Reached only through one of the handlers above.
		return false;
	}	

	private void send(Message message) throws JMSException
	{
		// A new sender is created on each send and kept in the field, so getQueueSender returns
		// the one used last, or null before any send.
		queueSender = queueSession.createSender(queue);
		queueSender.send(message);
		// A transacted session delivers nothing until it is committed.
		if (messagingTransaction)
		{
			queueSession.commit();
		}
	}
	//  Release the connection
	public  void destroy()
	{
		try
		{
			// The session is closed before the connection that owns it, and the connection is
			// closed even when that fails.
			try
			{
				queueSession.close();
			}
			finally
			{
				queueConnection.close();
			}
		}
		catch (JMSException e)
		{
			log.error("释放JMS连接出错！出错原因： "+e.toString());
		}
		catch (Exception e)
		{
			log.error("释放JMS连接出错！出错原因： "+e.toString());
		}
		catch (Error e)
		{
			log.error("释放JMS连接出错！出错原因： "+e.toString());
		}
	}
}
