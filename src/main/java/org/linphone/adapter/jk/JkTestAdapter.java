/*
 * Shows each Jk2HistoryBean as an ipr_record_item. Only the time of day from its rectime is
 * written, into the view with id iv_button_icon.
 */
package org.linphone.adapter.jk;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.linphone.beans.jk2.Jk2HistoryBean;

public class JkTestAdapter extends BaseQuickAdapter<Jk2HistoryBean, BaseViewHolder> {

    /**
     * Each adapter holds its own pair of formats. SimpleDateFormat is not thread-safe, which is
     * fine here because binding runs on the main thread.
     */
    private SimpleDateFormat mFormatOld = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private SimpleDateFormat mFormatNew = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    public JkTestAdapter(@Nullable List<Jk2HistoryBean> data) {
        super(R.layout.ipr_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Jk2HistoryBean item) {
        try {
            // rectime must begin in the "yyyy-MM-dd HH:mm:ss" form. Re-formatting the parsed Date
            // with "HH:mm:ss" keeps only the hour, minute and second.
            Date date = mFormatOld.parse(item.getRectime());
            helper.setText(R.id.iv_button_icon, mFormatNew.format(date));
        } catch (ParseException e) {
            // If parsing fails, iv_button_icon is cleared so it does not keep the text it last had.
            helper.setText(R.id.iv_button_icon, "");
            e.printStackTrace();
        }
    }

}
