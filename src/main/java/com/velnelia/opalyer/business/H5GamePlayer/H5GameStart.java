/*
 * Launches the H5GameActicity screen with a game's details packed as Intent extras. There are two
 * entry points: a basic one, and a group variant that adds open, group, version and segment-path
 * extras. Each picks the launch call from the caller's runtime class. Known activities get a
 * result back under request code 0 or 500, and any other Context starts the screen without one.
 */
package com.velnelia.opalyer.business.H5GamePlayer;

import android.content.Context;
import android.content.Intent;

import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.SplashActivity;
import com.velnelia.opalyer.business.base.BaseWebActivity;
import com.velnelia.opalyer.business.detailspager.DetailRevisionNewPager;

public class H5GameStart {

    public static void GameStart(Context context, int gindex, String share_bitmap, String game_name
    ,String autor_name, int type, String game_image,boolean isLand){
        Intent intent=new Intent(context,H5GameActicity.class);
        // The index is sent as a String, so 7 becomes "7", and the reader must use getStringExtra.
        intent.putExtra("gindex",""+gindex);
        intent.putExtra("share_bitmap",share_bitmap);
        intent.putExtra("game_name",game_name);
        intent.putExtra("autor_name",autor_name);
        intent.putExtra("type",type);
        intent.putExtra("game_image",game_image);
        intent.putExtra("isLand",isLand);

        // The first matching class wins. DetailRevisionNewPager and BaseWebActivity get results
        // under code 0, SplashActivity and MainActive under 500.
        if (context instanceof   DetailRevisionNewPager)
        {
            ((DetailRevisionNewPager) context).startActivityForResult(intent,0);
        }else if (context instanceof BaseWebActivity)
        {
            ((BaseWebActivity) context).startActivityForResult(intent,0);
        }else if (context instanceof SplashActivity)
        {
            ((SplashActivity) context).startActivityForResult(intent,500);
        }else if (context instanceof MainActive)
        {
            ((MainActive) context).startActivityForResult(intent,500);
        } else {
            // No result is returned on this path.
            context.startActivity(intent);
        }
    }

    public static void GameStartGroup(Context context, int gindex, String share_bitmap, String game_name,
                                      String autor_name, int type, String game_image,
                                      String gameOpen, String groupID, String groupVer, int gameVer,String seg_path,boolean isLand){
       /*开始游戏*/
        Intent intent=new Intent(context,H5GameActicity.class);
        intent.putExtra("gindex",""+gindex);
        intent.putExtra("share_bitmap",share_bitmap);
        intent.putExtra("game_name",game_name);
        intent.putExtra("autor_name",autor_name);
        intent.putExtra("type",type);
        intent.putExtra("game_image",game_image);
        intent.putExtra("gameOpen",gameOpen);
        intent.putExtra("groupID",groupID);
        // Concatenation turns a null groupVer into "null", while gameVer stays an int extra.
        intent.putExtra("groupVer",""+groupVer);
        intent.putExtra("gameVer",gameVer);
        intent.putExtra("seg_path",seg_path);
        intent.putExtra("isLand",isLand);
        // Only DetailRevisionNewPager receives a result here; every other caller starts the screen
        // plainly.
        if (context instanceof DetailRevisionNewPager)
        {
            ((DetailRevisionNewPager) context).startActivityForResult(intent,0);
        }else {
            context.startActivity(intent);
        }
    }

}
