/*
 * Shows the logged-in user's messages, fetched with User_mode.getMessage and optionally filtered
 * by a day chosen in a date picker. On its first inflation it binds views, builds a picker seeded
 * with today and fetches with an empty date. Picking a day stores it in dqDate, updates the label
 * and fetches again, and becoming visible through onHiddenChanged also fetches again. Fetch
 * results are posted to the main thread through handler and dropped once the fragment has no
 * activity. paddingData creates or reuses the list adapter and shows or hides an empty-state
 * layout.
 */
package com.example.litiangpsw_android.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.litiangpsw_android.adapter.Adapter_Message;
import com.example.litiangpsw_android.bean.MessageBean;
import com.example.litiangpsw_android.bean.UserBean;
import com.example.litiangpsw_android.mode.Globle;
import com.example.litiangpsw_android.mode.User_mode;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link HomeFragment_Msg.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link HomeFragment_Msg#newInstance} factory method to
 * create an instance of this fragment.
 */
public class HomeFragment_Msg extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private  View view;

    private String mParam1;
    private String mParam2;
    private Adapter_Message adapter_message;
    private ListView listView;

    private TextView txt_QiTaShiJian;
    /**
     * Null until the first date is picked; while it is null getData sends an empty date string.
     */
    private Calendar dqDate;

    private OnFragmentInteractionListener mListener;
    private DatePickerDialog selectDate;
    private Handler handler;

    public HomeFragment_Msg() {
        // Required empty public constructor
    }

    /**
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment HomeFragment_Msg.
     */
    public static HomeFragment_Msg newInstance(String param1, String param2) {
        HomeFragment_Msg fragment = new HomeFragment_Msg();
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
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       // The view is inflated and set up once; later calls return the same view without building a
       // new picker or fetching.
       if(view==null) {
           // Inflate the layout for this fragment
           view = inflater.inflate(R.layout.fragment_home_msg, container, false);
           initView();
           initEvent();
           // Fetch callbacks post through this main-looper handler to touch views; it must exist
           // before the getData call below, since the reply is posted through it.
           handler=new Handler(getActivity().getMainLooper());

           Calendar calendar = Calendar.getInstance();
           // The picker opens on today's date; monthOfYear is zero-based like Calendar.MONTH, so
           // it is stored without conversion.
           selectDate= DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
               @Override
               public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                   // Created lazily, so the fields not set here, such as the time of day, come
                   // from the moment of the first pick.
                   if (dqDate == null) {
                       dqDate = Calendar.getInstance();
                   }
                   dqDate.set(Calendar.YEAR, year);
                   dqDate.set(Calendar.MONTH, monthOfYear);
                   dqDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                   upDateTimeTxt(dqDate);
                   getData();
               }
           }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

           getData();
       }
        return view;
    }

    /**
     * Label format: year, year word, month, month word, then the day appended with no space, the
     * day word and a trailing space; Calendar month 0 is shown as 1.
     */
    private void upDateTimeTxt(Calendar data) {
        int year = data.get(Calendar.YEAR);
        int month = data.get(Calendar.MONTH) + 1;
        int day = data.get(Calendar.DAY_OF_MONTH);
        String time = year + " "+getString(R.string.year)+" " + month + " "+getString(R.string.month)+"";
        time = time + day;
        time=time+" "+getString(R.string.day);
        String time_data = time + " ";

        txt_QiTaShiJian.setText(time_data);

    }


    private void initEvent() {

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if(adapter_message==null)
            {
                return;
            }
            view.getLastVisiblePosition();


            }
        });

        txt_QiTaShiJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the picker through the activity's framework FragmentManager under the tag
                // "date_picker".
                selectDate.show(getActivity().getFragmentManager(), "date_picker");
            }
        });

    }

    private void initView() {
      listView=(ListView)view.findViewById(R.id.fragment_home_msg_list);
      txt_QiTaShiJian=(TextView)view.findViewById(R.id.fragment_home_msg_qtsj);

    }

    /**
     * The first call creates the adapter with this list and later calls swap the list in and
     * notify; a null or empty list shows the empty-state layout, otherwise it is hidden.
     */
    public void paddingData(ArrayList<MessageBean>data)
    {

    if(adapter_message==null)
    {
        adapter_message=new Adapter_Message(getContext(),data);
        listView.setAdapter(adapter_message);
    }
    else
    {
      adapter_message.setDataList(data);
      adapter_message.notifyDataSetChanged();
    }

    if(data==null||data.size()<1)
    {
        showNoDate();
    }
    else
    {
        hintNoDate();
    }
    }

    public void showNoDate()
    {
        view.findViewById(R.id.fragment_home_msg_jzgdlayout).setVisibility(View.VISIBLE);
    }

    public void hintNoDate()
    {
        view.findViewById(R.id.fragment_home_msg_jzgdlayout).setVisibility(View.GONE);
    }
    /**
     * Turns dqDate into a yyyy-MM-dd string with zero-padded month and day, for example month
     * index 2 and day 5 give "-03-05". With no logged-in user it finishes the host activity and
     * sends no request.
     */
    public void getData()
    {
        String dqriqi="";
        if (dqDate != null) {
            int year = dqDate.get(Calendar.YEAR);
            int month = dqDate.get(Calendar.MONTH) + 1;
            int day = dqDate.get(Calendar.DAY_OF_MONTH);
            String time = month + "";
            if (month < 10) {
                time = "0" + month;
            }
            String day_time = day + "";
            if (day < 10) {
                day_time = "0" + day;
            }
            time = year + "-" + time + "-" + day_time;

            dqriqi=time;
        }
        UserBean userBean=Globle.getUser(getContext());
        if(userBean==null)
        {
            this.getActivity().finish();
            return;
        }

        User_mode.getMessage(getActivity(), userBean.getUserName(), dqriqi, new User_mode.onGetMessageListener() {
            @Override
            public void onGetMessage(final boolean isGetOk, final ArrayList<MessageBean> messlist, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                      // A reply that arrives after the fragment has left its activity is dropped.
                      if(getActivity()==null)
                      {
                          return;
                      }
                      if(isGetOk)
                      {
                          // A successful reply with no list shows the server message and still
                          // passes null on, so paddingData shows the empty-state layout.
                          if(messlist==null)
                          {
                              LiTianUtil.showToast(getContext(),msg,0);
                              paddingData(messlist);
                          }
                          else
                          {
                              paddingData(messlist);
                          }
                      }
                      else
                      {
                          LiTianUtil.showToast(getContext(),msg,0);
                      }
                    }
                });
            }

            @Override
            public void netWorkErr() {
                // Network failure and timeout only show a toast; the list keeps its current
                // contents.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity()==null)
                        {
                            return;
                        }
                        LiTianUtil.showToast(getContext(),getString(R.string.networderror),0);
                    }
                });

            }

            @Override
            public void netConnectTimeOut() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity()==null)
                        {
                            return;
                        }
                        LiTianUtil.showToast(getContext(),getString(R.string.conntionout),0);
                    }
                });
            }
        });

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Fetches again each time the fragment is shown through show/hide, using the current dqDate;
     * hiding does not fetch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(getActivity()==null)
        {
            return;
        }
        if(!hidden)
        {
            getData();
        }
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
}
