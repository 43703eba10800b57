/*
 * Points FileInfo's private static JBoss home at a temporary folder by reflection, writes
 * conf/smsprompt.txt there, and checks that a long multibyte value survives reading.
 */
package com.zentezo.cmgp.smspush.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileInfoTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	// 超过1024字节的多字节文本，读取时字符不应在块边界处损坏
	@Test
	public void longEncodedTextKeepsItsCharacters() throws Exception {
		// In UTF-8 the value starts at byte 6, so byte 1024 falls inside the 340th Chinese
		// character.
		String text = "a" + "短信内容".repeat(300);
		Files.write(new File(home.newFolder("conf"), "smsprompt.txt").toPath(), ("long=" + text).getBytes());
		// 与FileInfo.main一样设定JBoss目录
		Field homeDir = FileInfo.class.getDeclaredField("JBOSS_SERVER_HOME_DIR");
		homeDir.setAccessible(true);
		homeDir.set(null, home.getRoot().getPath());
		try {
			FileInfo fileInfo = new FileInfo("smsprompt", true);
			assertEquals(text, new String(fileInfo.getProperty("long").getBytes("iso-8859-1")));
		} finally {
			homeDir.set(null, null);
		}
	}
}
