package org.cocos2dx.lib;

import android.os.MemoryFile;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MemoryFileUtil {
	/**
	 * Looked up once when the class loads; if the method is absent, the RuntimeException surfaces
	 * as an ExceptionInInitializerError on first use of this class.
	 */
	private static final Method sMethodGetFileDescriptor = get("getFileDescriptor");
	
	private static Method get(String name) {
		try { return MemoryFile.class.getDeclaredMethod(name); } catch (NoSuchMethodException e) { throw new RuntimeException(e); }
	}
	
	public static FileDescriptor getFileDescriptor(MemoryFile file) {
		// Reflection failures are rethrown unchecked, so callers need no checked handling.
		try { return (FileDescriptor) sMethodGetFileDescriptor.invoke(file); } catch (IllegalAccessException e) { throw new RuntimeException(e); } catch (InvocationTargetException e) { throw new RuntimeException(e); }
	}
	
	public static boolean extractFileFromZip(ZipFile zip, String srcPath, String dstPath) {
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		byte [] buffer     = new byte[4096];

		ZipEntry zipEntry = zip.getEntry(srcPath);
		// Falls back to a case-insensitive scan; the first entry whose name matches ignoring case
		// is used.
		if(zipEntry == null) { // for inner mis-typo
			Enumeration entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry currEntry = (ZipEntry)entries.nextElement();
				if(srcPath.compareToIgnoreCase(currEntry.getName()) == 0) { 
					zipEntry = currEntry;
					break;
				}
			}
		}
		if(zipEntry != null) {
			try {
				// create output stream
				outputStream = new FileOutputStream(dstPath);
				// open zip input stream 
				inputStream = zip.getInputStream(zipEntry);
				
				// transfer data
				int readBytes ;
				// read returns -1 at end of stream, which also stops the loop.
				while ((readBytes = inputStream.read (buffer)) > 0) {
					outputStream.write (buffer, 0, readBytes);
				}
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			} finally {
				if (outputStream != null) {
					// Close errors are ignored so they cannot change the returned result.
					try { outputStream.close(); } catch (Exception ex) { }
				}
				if (inputStream != null) {
					try { inputStream.close(); } catch (Exception ex) { }
				}
			}
		} else {
			return false;
		}
	}
	
	public static MemoryFile getMemoryFileFromZip(ZipFile zip, String path) {

		InputStream inputStream = null;
		MemoryFile rv = null;
		byte [] buffer     = new byte[4096];

		ZipEntry zipEntry = zip.getEntry(path);
		// A path not in the archive gives null, as a failed read does.
		if (zipEntry == null) {
			return null;
		}
		try {
			// Sized from the entry so the whole entry fits in one memory file.
			rv = new MemoryFile("whatthefuck", (int)zipEntry.getSize());
			inputStream = zip.getInputStream(zipEntry);
			// Purging off keeps the system from discarding the contents while they are still
			// needed.
			rv.allowPurging(false);
			
			// transfer data
			int offset = 0 ;
			int readBytes ;
			while ((readBytes = inputStream.read (buffer)) > 0) {
				// offset is the running destination offset; chunks of 4096 and then 100 bytes land
				// at 0 and at 4096.
				rv.writeBytes(buffer, 0, offset, readBytes);
				offset += readBytes;
			}
			inputStream.close();
		} catch (IOException e) {
			// After a read error the stream and the partly filled file are closed, and the result
			// is null.
			e.printStackTrace();
			if (inputStream != null) {
				try { inputStream.close(); } catch (Exception ex) { }
			}
			if (rv != null) {
				rv.close();
				rv = null;
			}
		}
		
    return rv;
	}
}
