/*
 * Builds the "more" panel. onCreateView reads the signed-in user from the application and shows
 * the user's photo and nickname. It binds each row to a click listener that holds this fragment,
 * then starts a NoticeTask with this fragment set as its NoticeCountView listener. The two hook
 * methods write to the count text view, which is bound before the task starts.
 */
package com.elrabex.survey.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrabex.survey.R;
import com.elrabex.survey.SurveyApplication;
import com.elrabex.survey.callback.NoticeCountView;
import com.elrabex.survey.model.User;
import com.elrabex.survey.storage.StorageUtil;
import com.elrabex.survey.task.NoticeTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class MoreFragment extends BaseFragment implements NoticeCountView {

    RelativeLayout exitLayout;
    RelativeLayout updateInfoLayout;
    RelativeLayout updatePwdLayout;
    RelativeLayout refreshLayout;
    RelativeLayout clearVoiceLayout;
    RelativeLayout noticeLayout;
    TextView noticeCountText;

    ImageView photoView;
    TextView nameText;

    User user;



    /**
     * Replaces the count label's text, so noticeCountText must already have been bound by
     * onCreateView.
     */
    @Override
    public void setNoticeText(String text)
    {
        noticeCountText.setText(text);
    }

    /**
     * Takes the count label out of the layout (GONE), and nothing in this class makes it visible
     * again.
     */
    @Override
    public void hideNotice()
    {
        noticeCountText.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View layout = mInflater.inflate(R.layout.more_layout, null);

        user = ((SurveyApplication) getActivity().getApplication()).getUserInfo();

        photoView = (ImageView) layout.findViewById(R.id.imageView_photo_more);
        nameText = (TextView) layout.findViewById(R.id.text_name_more);
        // Without a user, the photo and name keep their layout defaults and the request below
        // carries no uid.
        if(user != null) {
            Bitmap photo = user.getAvatarBitmap();

            // Fall back to the stored photo, then to the default picture
            if(photo == null) {
                // Looks up a photo saved under the user's id.
                photo = StorageUtil.loadBitmap(user.getId());
            }

            if(photo == null) {
                photo = BitmapFactory.decodeResource(getResources(), R.drawable.dct_a_photo);
            }

            photoView.setImageBitmap(photo);
            nameText.setText(user.getNickname());
        }


        exitLayout = (RelativeLayout) layout.findViewById(R.id.exit_more);
        exitLayout.setOnClickListener(new MoreExitListener(this));

        updatePwdLayout = (RelativeLayout) layout.findViewById(R.id.update_pwd);
        updatePwdLayout.setOnClickListener(new ModifyPwdClickListener(this));

        updateInfoLayout = (RelativeLayout) layout.findViewById(R.id.update_info);
        updateInfoLayout.setOnClickListener(new ModifyInfoClickListener(this));

        // This view is bound before NoticeTask starts below, so any hook the task invokes finds it
        // set.
        noticeCountText = (TextView) layout.findViewById(R.id.text_num_notice_more);
        refreshLayout = (RelativeLayout) layout.findViewById(R.id.refresh_data);
        refreshLayout.setOnClickListener(new RefreshClickListener(this));
        clearVoiceLayout = (RelativeLayout) layout.findViewById(R.id.clear_voice);
        clearVoiceLayout.setOnClickListener(new ClearCacheClickListener(this));
        noticeLayout = (RelativeLayout) layout.findViewById(R.id.notice);
        noticeLayout.setOnClickListener(new NoticeClickListener(this));

        // The task gets the activity as its context and this fragment as the listener for its
        // count hooks.
        NoticeTask noticeTask = new NoticeTask(getActivity());
        noticeTask.setListener(this);
        // Request parameters are the current user's uid, if any, and the operation name.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        if (user != null) {
            params.add(new BasicNameValuePair("uid", user.getId()));
        }
        params.add(new BasicNameValuePair("operation", "panelcms.notice.lists"));



        // Passes the parameter list as the first and only element of the task's argument array.
        noticeTask.execute(new List[]{params});
        return layout;
    }


}
