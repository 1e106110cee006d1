/*
 * Shows a Baidu street-level panorama at the coordinates of a car passed as an Intent extra.
 * onCreate makes sure the application's shared BMapManager exists before inflating the layout. It
 * then loads the panorama and shows a progress dialog that the listener dismisses when loading
 * ends. A load error replaces it with a warning dialog whose confirm button closes the activity,
 * and any exception during setup is reported as a toast. The panorama view follows the activity's
 * pause, resume and destroy.
 */
package com.example.litiangpsw_android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.baidu.lbsapi.panoramaview.PanoramaViewListener;
import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.bean.CarBean;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

import org.linphone.base.BaseApplication;

/**
 * 百度LBS提供的全景视图
 */
public class Activity_Panorama extends BaseActivity
{
    /**
     * Extra key for the CarBean whose lo and la strings give the position.
     */
    public static final String CARDATAKEY=Activity_Panorama.class.getName()+"datakey";
    private PanoramaView panoramaView;
    private Handler handler;
    /**
     * Holds the progress dialog first and, after a load error, the warning dialog.
     */
    SweetAlertDialog sweetAlertDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Main-looper handler, used to build the error dialog on the UI thread from the listener.
        handler=new Handler(Looper.getMainLooper());
        try
        {
            // 在setContentView前初始化BMapManager对象
            BaseApplication app=(BaseApplication)getApplication();
            // The manager is created once per application and reused by later launches.
            if(app.mBMapManager==null)
            {
                app.mBMapManager=new BMapManager(app);
                app.mBMapManager.init(new BaseApplication.MyGeneralListener());
            }
            setContentView(R.layout.activity_panorama);
            panoramaView=(PanoramaView)findViewById(R.id.activity_panorama_panoramaview);
            panoramaView.setShowTopoLink(true);
            // 设置全景图像的层级,从高到低可以为：high、mid、low
            panoramaView.setPanoramaImageLevel(PanoramaView.ImageDefinition.ImageDefinitionHigh);
            CarBean carBean=getIntent().getParcelableExtra(CARDATAKEY);
            // Longitude is passed first, then latitude. A missing extra or an unparsable
            // coordinate throws and ends in the catch below.
            panoramaView.setPanorama(Double.parseDouble(carBean.getLo()),Double.parseDouble(carBean.getLa()));
            sweetAlertDialog=new SweetAlertDialog(this,SweetAlertDialog.PROGRESS_TYPE);
            sweetAlertDialog.getProgressHelper().setBarColor(LiTianUtil.getContentColor(this,R.color.zhu));
            sweetAlertDialog.setTitleText(getString(R.string.jiazaizhongqingshaohou));
            sweetAlertDialog.setCancelable(true);
            sweetAlertDialog.show();
            
            // 设置全景图片监听者
            panoramaView.setPanoramaViewListener(new PanoramaViewListener()
            {
                // 加载成功回调
                @Override
                public void onLoadPanoramaEnd(String json)
                {
                    // Both load-end callbacks close the progress dialog, whichever one arrives.
                    if(sweetAlertDialog!=null)
                    {
                        sweetAlertDialog.dismiss();
                    }
                }
                
                @Override
                public void onDescriptionLoadEnd(String arg0)
                {
                    if(sweetAlertDialog!=null)
                    {
                        sweetAlertDialog.dismiss();
                    }
                }
                
                @Override
                public void onLoadPanoramaBegin()
                {}
                
                @Override
                public void onLoadPanoramaError(String arg0)
                {
                    // Captured here because the posted runnable overwrites sweetAlertDialog with
                    // the warning dialog.
                    final SweetAlertDialog progressDialog=sweetAlertDialog;
                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            sweetAlertDialog=new SweetAlertDialog(Activity_Panorama.this,SweetAlertDialog.WARNING_TYPE);
                            sweetAlertDialog.setTitleText(getString(R.string.gaididuanmeiyouquanjingxinxi)+"  "+arg0);
                            // Not cancellable, so leaving goes through the confirm button, which
                            // closes the activity.
                            sweetAlertDialog.setCancelable(false);
                            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener()
                            {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog)
                                {
                                    if(sweetAlertDialog!=null)
                                    {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                    finish();
                                }
                            });
                            sweetAlertDialog.show();
                        }
                    });
                    // Closes the progress dialog captured before the runnable was posted.
                    if(progressDialog!=null)
                    {
                        progressDialog.dismiss();
                    }
                }
                
                @Override
                public void onMessage(String arg0,int arg1)
                {}
                
                @Override
                public void onMoveEnd()
                {}
                
                @Override
                public void onMoveStart()
                {}
                
                @Override
                public void onCustomMarkerClick(String s)
                {}
            });
        } catch (Exception e)
        {
            // On a setup failure the activity stays open with whatever was built before the
            // exception, plus this toast.
            LiTianUtil.showToast(getApplication(),getString(R.string.gaididuanmeiyouquanjingxinxi)+e.toString(),Toast.LENGTH_SHORT);
        }
    }
    
    public void finshActivity(View view)
    {
        finish();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // panoramaView is null when setup failed before the view lookup, so the null checks skip
        // forwarding.
        if(panoramaView!=null)
        {
            panoramaView.onPause();
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        if(panoramaView!=null)
        {
            panoramaView.onResume();
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // The view is destroyed before the activity's own teardown.
        if(panoramaView!=null)
        {
            panoramaView.destroy();
        }
        super.onDestroy();
    }
}
