/*
 * Uploads one local file over FTP, in binary passive mode, into a fixed remote directory and
 * reports the outcome as a string code. ftpUpload puts a fresh client in the shared static field,
 * logs in, stores the file and disconnects in its finally block. createMultiDirectory works on
 * whatever client that field currently holds and walks or creates each path segment from the root.
 */
package com.meldedex.util;

import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FTPUploadUtil {
	/** 连接FTP服务器的实例 */
	private static FTPClient ftpClient = null;

	/**
	 * 上传文件到FTP服务器
	 * @return 上传结果 （1成功，0登录失败，-1异常）
	 */
	public static String ftpUpload(String FtpIP,String FtpPort,String FtpUser,String FtpPwd,String fileNamePath,String fileName) {
		// Stays "0" when login or the reply code fails, and becomes "-1" on any IOException,
		// including a local file that cannot be opened.
		String success = "0";
		ftpClient = new FTPClient();
		try {
			ftpClient.setControlEncoding("UTF-8");
			ftpClient.connect(FtpIP, Integer.parseInt(FtpPort));
			boolean loginResult = ftpClient.login(FtpUser, FtpPwd);
			int reply = ftpClient.getReplyCode();
			// Both the login result and the server's last reply code must be positive before any
			// transfer starts.
			if (!loginResult || !FTPReply.isPositiveCompletion(reply)) { 
				success = "0";
			}else{
				ftpClient.changeWorkingDirectory("YunPosDB/CY/");
				ftpClient.setBufferSize(1024);
				ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
				ftpClient.enterLocalPassiveMode();
					FileInputStream in = new FileInputStream(fileNamePath+fileName);
					try {
						if (!ftpClient.storeFile(fileName, in)) {
							throw new IOException("上传文件失败！");
						}
					} finally {
						in.close();
					}
					// Returns "1" only when storeFile reports success and no IOException is
					// thrown.
					success = "1";
			}
		} catch (IOException e) {
			e.printStackTrace();
			success = "-1";
		} finally {
			try {
				ftpClient.disconnect();
			} catch (IOException e) {
				e.printStackTrace();
				// If the disconnect fails, this throws instead of returning, so the caller gets no
				// status code.
				throw new RuntimeException("关闭FTP连接发生异常！", e);
			}
		}
		return success;
	}

	private boolean createMultiDirectory(String multiDirectory) {
		if (ftpClient == null) {
			return false;
		}
		try {
				// A leading slash makes dirs[0] empty, so "/a/b" yields "", "a" and "b", and the
				// loop starts at index 1.
				String[] dirs = multiDirectory.split("/");
				// 进入起始目录
				ftpClient.changeWorkingDirectory("/");
				// 循环创建所有目录
				for (int pos = 1; dirs != null && pos < dirs.length; pos++) {
					// 进入目录
					if (!ftpClient.changeWorkingDirectory(dirs[pos])) {
						// 创建目录
						if (ftpClient.makeDirectory(dirs[pos])) {
							// 进入目录
							if (ftpClient.changeWorkingDirectory(dirs[pos]))
									continue;
						}
						return false;
					}
				}
				return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (Throwable e) {
			// 其他异常视为创建失败
		}
		return false;
	}
}
