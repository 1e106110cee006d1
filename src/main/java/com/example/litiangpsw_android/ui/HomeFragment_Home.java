/*
 * Builds the home tab. It inflates its layout once and reuses it, and it wires three fixed menu
 * tiles to open activities and a back button to the host's exitApp. It draws a menu grid and an
 * advert carousel from Globle_Mode.configBean, and if that is null it calls
 * Globle_Mode.onConfiNull and upConfig instead. LoadNetMenu splits the menu entries into rows of
 * three, and addMenu inflates each row and appends it with a 1 px divider to the
 * fragment_home_menus container. Each onResume refreshes the user fields from Globle.getUser and
 * retries the carousel until paddingAdy has succeeded once.
 */
package com.example.litiangpsw_android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.litiangpsw_android.Home_Activity;
import com.example.litiangpsw_android.base.BaseFragment;
import com.example.litiangpsw_android.bean.ConfigBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.Globle_Mode;
import com.example.litiangpsw_android.myview.LunBoView;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment_Home extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Root view kept across onCreateView calls, so initView and initEvent run once per fragment
     * instance and menu rows are appended only once; paddingUserInfo checks it for null because it
     * can be called before inflation.
     */
    private  View view;

    private String mParam1;
    private String mParam2;

    private LunBoView lunBoView;

    private ImageView mBtnBack;
    private Handler handler;

    /**
     * Set to true only at the end of paddingAdy; onResume reads it, so the carousel is filled and
     * started once and later resumes skip it.
     */
    private boolean isGetAdy=false;

    private OnFragmentInteractionListener mListener;

    public HomeFragment_Home() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment_Home.
     */
    public static HomeFragment_Home newInstance(String param1, String param2) {
        HomeFragment_Home fragment = new HomeFragment_Home();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the same view so the dynamic menu rows
        // and listeners are not added a second time.
        if(view==null) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_home_home, container, false);

            initView();
            initEvent();
            handler = new Handler(Looper.getMainLooper());
        }
        return view;
    }

    private void initEvent() {
       // Each of the three fixed tiles starts its own activity with a plain Intent carrying no
       // extras.
       view.findViewById(R.id.fragment_home_home_menu_gps).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                Intent intent =new Intent(getActivity(), Activity_CarList.class);
                startActivity(intent);
           }
       });
       view.findViewById(R.id.fragment_home_home_menu_cz).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent =new Intent(getActivity(), Activity_Redcharge.class);
               startActivity(intent);
           }
       });

       view.findViewById(R.id.fragment_home_home_menu_cpxf).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent =new Intent(getActivity(), Activity_XuFeiCarList.class);
               startActivity(intent);
           }
       });

    }

    private void initView() {
       lunBoView=(LunBoView)view.findViewById(R.id.fragement_home_home_lunboview);
       mBtnBack=(ImageView) view.findViewById(R.id.fragement_home_home_btn_back);
       mBtnBack.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               ((Home_Activity)getActivity()).exitApp();
           }
       });

        // The menu is built only if the config has already loaded; otherwise this hands off to
        // Globle_Mode and draws no dynamic menu here.
        if(Globle_Mode.configBean!=null) {
            LoadNetMenu(Globle_Mode.configBean.getMenu());
            Globle_Mode.configBean.getXs();
        }
        else
        {
            Globle_Mode.onConfiNull(getActivity());
            Globle_Mode.upConfig();
        }

    }

    /**
     * Example with 7 entries: lineCount is 2 and yuNum is 1, so rows [0,1,2] and [3,4,5] are
     * added, then a final row holding entry 6; with 6 entries the final list is empty and addMenu
     * returns without adding a row.
     */
    public void LoadNetMenu(List<ConfigBean.MenuBean>data)
    {
        if(data==null||data.size()<1)
        {
            return;
        }

        int lineCount=data.size()/3;
        int yuNum=data.size()%3;
        for(int i=0;i<lineCount;i++)
        {
            ArrayList<ConfigBean.MenuBean>temp=new ArrayList<>();

            for(int k=0;k<3;k++)
            {
                temp.add(data.get( i*3+k));
            }
            addMenu(temp);
        }

        ArrayList<ConfigBean.MenuBean>temp=new ArrayList<>();
        for(int s=0;s<yuNum;s++)
        {
            temp.add(data.get(lineCount*3+s));
        }
        addMenu(temp);

    }

    /**
     * Inflates one row layout with three slots and fills slot i from menus.get(i); any index of 2
     * or more goes to slot 3, which is enough because LoadNetMenu passes at most three entries.
     * Slots past the list size keep whatever visibility the layout gives them.
     */
    public void addMenu(ArrayList<ConfigBean.MenuBean>menus)
    {
        if(menus==null||menus.size()<1)
        {
            return;
        }
        // This local shadows the fragment's view field; the row is attached to the fragment root
        // through this.view at the end.
        View view=LayoutInflater.from(getContext()).inflate(R.layout.fragement_home_menu_item,null);
        for (int i=0;i<menus.size();i++)
        {
              // Final so the click listener below can capture this entry's URL.
              final ConfigBean.MenuBean bean=menus.get(i);
              if(i == 0)
              {
                  LinearLayout mLinearLayout=(LinearLayout)view.findViewById(R.id.fragment_home_home_menu_no1);
                  SimpleDraweeView simpleDraweeView=(SimpleDraweeView)view.findViewById(R.id.fragment_home_home_ico_menu1);
                  TextView textView=(TextView)view.findViewById(R.id.fragment_home_home_txt_menu1);
                  textView.setText(bean.getTxt());
                  // Color.parseColor throws IllegalArgumentException if the entry's color string
                  // is not a valid color, which would stop the whole row from being built.
                  textView.setTextColor(Color.parseColor(bean.getColor()));
                  loadMenuIco(simpleDraweeView,bean.getImg());
                  mLinearLayout.setVisibility(View.VISIBLE);
                  textView.setVisibility(View.VISIBLE);
                  simpleDraweeView.setVisibility(View.VISIBLE);
                  // Slots 1 and 2 reveal a separator after them; slot 3 has none because it is the
                  // last in the row.
                  view.findViewById(R.id.fragment_home_home_fege_menu1).setVisibility(View.VISIBLE);
                  mLinearLayout.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          // The user is read at click time, not when the row is built, so logging
                          // in later still works; with no user only a re-login toast is shown.
                          UserBean userBean=Globle.getUser(getContext());
                          if(userBean==null)
                          {
                              LiTianUtil.showToast(getActivity(),getString(R.string.qingchongxindenglu),0);
                              return;
                          }
                          Globle.openWebView(getContext(),bean.getUrl(),userBean);

                      }
                  });

              }
              else if(i == 1)
              {
                  LinearLayout mLinearLayout=(LinearLayout)view.findViewById(R.id.fragment_home_home_menu_no2);
                  SimpleDraweeView simpleDraweeView=(SimpleDraweeView)view.findViewById(R.id.fragment_home_home_ico_menu2);
                  TextView textView=(TextView)view.findViewById(R.id.fragment_home_home_txt_menu2);
                  textView.setText(bean.getTxt());
                  textView.setTextColor(Color.parseColor(bean.getColor()));
                  loadMenuIco(simpleDraweeView,bean.getImg());
                  mLinearLayout.setVisibility(View.VISIBLE);
                  textView.setVisibility(View.VISIBLE);
                  simpleDraweeView.setVisibility(View.VISIBLE);
                  view.findViewById(R.id.fragment_home_home_fege_menu2).setVisibility(View.VISIBLE);
                  mLinearLayout.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          UserBean userBean=Globle.getUser(getContext());
                          if(userBean==null)
                          {
                              LiTianUtil.showToast(getActivity(),getString(R.string.qingchongxindenglu),0);
                              return;
                          }
                          Globle.openWebView(getContext(),bean.getUrl(),userBean);

                      }
                  });
              }
              else
              {
                  LinearLayout mLinearLayout=(LinearLayout)view.findViewById(R.id.fragment_home_home_menu_no3);
                  SimpleDraweeView simpleDraweeView=(SimpleDraweeView)view.findViewById(R.id.fragment_home_home_ico_menu3);
                  TextView textView=(TextView)view.findViewById(R.id.fragment_home_home_txt_menu3);
                  textView.setText(bean.getTxt());
                  textView.setTextColor(Color.parseColor(bean.getColor()));
                  loadMenuIco(simpleDraweeView,bean.getImg());
                  mLinearLayout.setVisibility(View.VISIBLE);
                  textView.setVisibility(View.VISIBLE);
                  simpleDraweeView.setVisibility(View.VISIBLE);

                  mLinearLayout.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          UserBean userBean=Globle.getUser(getContext());
                          if(userBean==null)
                          {
                              LiTianUtil.showToast(getActivity(),getString(R.string.qingchongxindenglu),0);
                              return;
                          }
                          Globle.openWebView(getContext(),bean.getUrl(),userBean);

                      }
                  });

              }

        }
            //分割线
        View view_fgx =new View(getContext());
        // The divider is 1 px high and full width; it is added right after each row so every row,
        // including the last, is followed by one.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        view_fgx.setBackgroundResource(R.color.fengexian1);
        view_fgx.setLayoutParams(params);
        // Fixes the row height at 80 dp, converted to pixels for the current screen density by
        // dip2px.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LiTianUtil.dip2px(getContext(),80)));
        ((LinearLayout)this.view.findViewById(R.id.fragment_home_menus)).addView(view);
        ((LinearLayout)this.view.findViewById(R.id.fragment_home_menus)).addView(view_fgx);
        }
    /**
     * Gives the drawee a fresh hierarchy with FIT_CENTER scaling so the whole icon fits inside the
     * slot, then lets Fresco load the image from the parsed URL.
     */
    private void loadMenuIco(SimpleDraweeView simpleDraweeView,String HttpUrl)
    {
        Uri uri = Uri.parse(HttpUrl);
        GenericDraweeHierarchyBuilder builder =
                new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = builder
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setImageURI(uri);

    }



    /**
     * Forwards only while attached, because onDetach clears mListener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; attaching to any other context throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



    /**
     * Copies each advert's url as the click target and img as the picture into carousel beans,
     * then starts auto-play; if lunBoView is not bound yet it returns before setting isGetAdy, so
     * the next resume tries again.
     */
    private void paddingAdy(List<ConfigBean.AdvBean>data)
    {
        if(lunBoView==null)
            return;
        LunBoView.ImageBean imageBean;
        ArrayList<LunBoView.ImageBean>imageBeans=new ArrayList<>();
        for(int i=0;i<data.size();i++)
        {
            ConfigBean.AdvBean advBean=data.get(i);
            imageBean=new LunBoView.ImageBean();
            imageBean.setImageHref(advBean.getUrl());
            imageBean.setImageUrl(advBean.getImg());
            imageBeans.add(imageBean);
        }
        lunBoView.setData(imageBeans);
        int second=3800;
        lunBoView.startAutoLunbo(second);

        isGetAdy=true;

    }

    /**
     * With no config loaded, isGetAdy stays false, so the carousel is retried on every onResume
     * until the config is available.
     */
    public void getAdyList()
    {
     if(Globle_Mode.configBean!=null)
     {
         paddingAdy(Globle_Mode.configBean.getAdv());
     }
      else
     {
         Globle_Mode.onConfiNull(getActivity());
         Globle_Mode.upConfig();
     }

    }


   /**
    * Fills the ID, user name, balance and count labels; it does nothing before the view exists or
    * when there is no user.
    */
   public  void paddingUserInfo(UserBean bean)
   {
       if(view==null)
           return;

       if(bean==null)
           return;

       ((TextView)(view.findViewById(R.id.fragment_home_home_id))).setText("ID:"+bean.getUserID());
       // A blank or null user name leaves the name label as it was instead of showing an empty
       // label.
       if(bean.getUserName()!=null&&!bean.getUserName().trim().equals(""))
       {
           ((TextView)(view.findViewById(R.id.fragment_home_home_username))).setText(getString(R.string.yonghuming)+bean.getUserName());
       }
       //当前余额
      ((TextView)(view.findViewById(R.id.fragment_home_home_dqye))).setText(bean.getDqye()+"");

         if(bean!=null)
         {
           //控制条数
             ((TextView)view.findViewById(R.id.fragment_home_home_dwgl_txt)).setText(bean.getZdsl());
         }
   }

    @Override
    public void onResume() {
        // Once paddingAdy has filled the carousel, later resumes leave it running.
        if(!isGetAdy)
        {
            getAdyList();
        }

       // The user fields are refreshed on every resume, so values changed on another screen appear
       // when returning here.
       paddingUserInfo(Globle.getUser(getActivity()));
        super.onResume();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }
}
