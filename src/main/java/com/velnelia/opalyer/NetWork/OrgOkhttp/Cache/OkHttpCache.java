/*
 * Stores response text as files under OK_CACHE_PATH, one file per key, named from
 * HexDigest.digestString(key) plus FILE_EX. getCache reads a file back synchronously. setCache
 * hands the write to an RxJava io scheduler and returns at once, so a read right after a write can
 * still miss. clearCache passes the whole directory path to FileUtils.delete.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.Cache;

import com.velnelia.opalyer.Data.OrgConfigPath;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.utils.common.HexDigest;
import com.velnelia.opalyer.utils.common.FileUtils;
import com.velnelia.opalyer.util.BinaryCodec;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OkHttpCache {
  private static String TAG="OkHttpCache";
  public static final String OK_CACHE_PATH = OrgConfigPath.PathBase+"httpcache/";
  public static final int MAX_CACHE_TIME=60*60*24*7;
  public static final String FILE_EX="_o";
  /**
   * Both a missing file and any exception give "", which OrgWebBase's callers treat as a cache
   * miss.
   */
  public static String getCache(String key){
    try{
      Logger.log(TAG,"getCache key"+key);
      String newKey= HexDigest.digestString(key);
      String filename=newKey+FILE_EX;
      String file=OK_CACHE_PATH+filename;
      if (FileUtils.exists(file))
      {
        String  dataContxt=new BinaryCodec(file).readText();
        Logger.log(TAG,dataContxt);
        return dataContxt;
      }
    }
    catch (Exception e){
      e.printStackTrace();
    }
    return "";
  }
  public static void setCache(final  String key,final String content ){
    try{
      Logger.log(TAG,"setCache key"+key);
      // Writes the content to its cache file off the calling thread
      Observable.just(content).map(new Func1<String, String>() {
        @Override
        public String call(String path) {
          String file=null;
          try{
            String newKey= HexDigest.digestString(key);
            String filename=newKey+FILE_EX;
            file=OK_CACHE_PATH+filename;
            // Any earlier file for the key is deleted first, so writeBytes starts from no file.
            if (FileUtils.exists(file))
            {
              FileUtils.delete(file);
            }


            ArrayList<Byte> dataArray = new ArrayList<Byte>();
            BinaryCodec.stringToBytes(path, dataArray);
            BinaryCodec.writeBytes(file, dataArray);
          }catch (Exception e)
          {
            e.printStackTrace();
          }
          return file;
        }
      }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action1<String>() {
        @Override
        public void call(String pt) {
          Logger.log(TAG,"setCache success"+pt+"_context:"+pt);
        }
      });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  public static void clearCache() {
    FileUtils.delete(OK_CACHE_PATH);
  }
}
