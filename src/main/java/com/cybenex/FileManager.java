/*
 * Static helpers for local file work: a byte-for-byte copy, unpacking a zip from the app's assets
 * into a folder, zipping one file, an existence check, a delete and a UTF-8 append. Each method
 * opens and closes its own streams and keeps no shared state. Most of them catch failures and only
 * print or log them, so callers get no error signal. saveZipFile instead lets IOException reach
 * the caller.
 */
package com.cybenex;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class FileManager {
    public static final String TAG="FileManager";

    /**
     * Overwrites dstFilePath if it already exists. The destination's parent folder must already
     * exist, or the open fails and the error is only printed.
     */
    public static void copyFile(String srcFilePath,String dstFilePath){
        File        srcFile = new File( srcFilePath );
        File        dstFile = new File( dstFilePath );

        try {

            InputStream     in = new FileInputStream(srcFile);
            OutputStream    out = new FileOutputStream(dstFile);

            byte[]          buf = new byte[4096];
            int             len;
            // read returns -1 only at the end of the stream, so each pass writes just the len
            // bytes it filled, never the whole 4096-byte buffer.
            while( -1 != (len=in.read(buf)) ){
                out.write(buf,0,len);
            }
            in.close();
            out.close();


        } catch( Exception e ){
            e.printStackTrace();
        }
    }

    /**
     * Each entry name, including any folder part, is appended to save_data_path after a '/', so
     * the target folders must already exist. A directory entry makes FileOutputStream fail, which
     * ends the loop through the catch.
     */
    public static void extractZipFiles(String save_data_path,String road_zipfile,Context context){
        String filename;
        try{
            InputStream is = context.getResources().getAssets().open(road_zipfile, AssetManager.ACCESS_STREAMING);
            ZipInputStream zis = new ZipInputStream(is);
            ZipEntry ze = zis.getNextEntry();

            while(ze != null){
                filename = ze.getName();
                FileOutputStream fout = new FileOutputStream(save_data_path+"/" + filename);

                byte[] buffer = new byte[1024];
                int size;
                // ZipInputStream.read returns -1 at the end of the current entry, not of the whole
                // archive, so this loop copies one entry. closeEntry and getNextEntry then move on
                // to the next one.
                while((size = zis.read(buffer, 0, buffer.length)) > -1 ){
                    fout.write(buffer, 0, size);
                }

                fout.close();
                zis.closeEntry();
                ze = zis.getNextEntry();
            }
            zis.close();

        }catch(Exception e){
            Log.e(TAG,"extractZipFiles()"+e.getMessage());
        }
    }

    /**
     * Zips the single file at inFile into a zip at the external storage root.
     */
    public static void saveZipFile(String inFile,String zip_file) throws IOException {
        // No separator is inserted, so zip_file must start with '/' to land inside the storage
        // folder.
        String path = Environment.getExternalStorageDirectory() + zip_file;

        byte[] buf = new byte[1024];
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(new FileOutputStream(path));
        } catch (FileNotFoundException e1) {
            throw e1;
        }

        try {
            InputStream in = new FileInputStream(inFile);

            // The entry name is inFile exactly as passed, so the archive keeps the full path
            // string rather than just the file name.
            zos.putNextEntry(new ZipEntry(inFile));

            // zipに圧縮
            int len;
            while((len = in.read(buf)) != -1){
                zos.write(buf, 0, len);
            }

            in.close();
            zos.closeEntry();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }finally{
            // Runs even when the input cannot be opened, which finalizes the archive. In that case
            // the inner FileNotFoundException is only printed and the zip has no entries.
            zos.close();
        }
    }
    public static boolean IsFileExist(String filename) {
        File file = new File(filename);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }
    public static void delFile(String path){
        File file = new File(path);
        if(file.exists()) {
            // The log line below is written whenever the file existed, whatever delete returns.
            file.delete();
            Log.d(TAG,"delFile: "+path);
        }else{
            Log.d(TAG,"delFile: no such file "+path);
        }
    }
    public static void writeFile(String contents,String fileName){
        try {
            // The true flag opens the file in append mode, so repeated calls add to it rather than
            // replace it.
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(fileName, true), "UTF-8"));
            bw.write(contents);
            bw.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
