// Stands in for the cocos2d-x engine (native renderer) that can't be had: its renderer, members the
// files call only, plus the start of play that hands it a book.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.MemoryFile;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * The engine's renderer implements GLSurfaceView.Renderer and calls native code; this one only
 * keeps the book's pages and the sound.
 */
public class Cocos2dxRenderer {
    /** The pages of the book in play, extracted as files, in reading order. */
    public static final List<File> sPages = new ArrayList<File>();
    /** The engine's sound, made when play starts and released when it ends. */
    static Cocos2dxSound sSound;

    /**
     * Starts play of a book zip: reads its book.json through a memory file and extracts the pages it
     * lists into dir. Returns false when the zip has no book.json or it or a page can't be read.
     */
    public static boolean openBook(ZipFile zip, File dir) {
        if (zip.getEntry("book.json") == null) {
            return false;
        }
        MemoryFile bookJson = MemoryFileUtil.getMemoryFileFromZip(zip, "book.json");
        sPages.clear();
        try {
            byte[] data = new byte[bookJson.length()];
            bookJson.readBytes(data, 0, 0, data.length);
            JSONArray pages = new JSONObject(new String(data, StandardCharsets.UTF_8)).getJSONArray("pages");
            dir.mkdirs();
            for (int i = 0; i < pages.length(); i++) {
                File page = new File(dir, pages.getString(i));
                if (!MemoryFileUtil.extractFileFromZip(zip, pages.getString(i), page.getPath())) {
                    return false;
                }
                sPages.add(page);
            }
        } catch (IOException | JSONException e) {
            return false;
        } finally {
            bookJson.close();
        }
        sSound = new Cocos2dxSound();
        return true;
    }

    /** Ends play: releases the sound and finishes the activity hosting the engine. */
    public static void nativeEnd() {
        sSound.end();
        sSound = null;
        ((Activity) Cocos2dxHelper.sCocos2dxHelperListener.getContext()).finish();
    }
}
