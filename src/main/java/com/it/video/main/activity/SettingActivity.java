/*
 * Settings screen with a privacy-link row, a contact-email row, a back control and an ad banner.
 * Its bound fields are filled by SettingActivity_ViewBinding, and the three clickable views all
 * reach onViewClicked, which dispatches on view id. Every way out of the screen finishes the
 * activity and asks AdManager to show the settingInt position: the toolbar back listener, the
 * title_back view and the system back key. onResume refills the banner container each time the
 * screen returns to the front.
 */
package com.it.video.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.it.video.R;
import com.it.video.base.BaseActivity;
import com.tordelia.AdManager;
import com.tordelia.constant.AdPosition;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_setting_link)
    TextView tvSettingLink;
    @BindView(R.id.tv_setting_email)
    TextView tvSettingEmail;
    @BindView(R.id.adbanner_container)
    FrameLayout adbannerContainer;
    @BindView(R.id.rl_setting_link)
    RelativeLayout rlSettingLink;
    @BindView(R.id.rl_setting_email)
    RelativeLayout rlSettingEmail;
    @BindView(R.id.title_back)
    FrameLayout titleBack;

    @Override
    protected void initData() {
        super.initData();
        setTitle("Setting");
        setBackClickListener(view -> onBackClicked(view));
    }

    /**
     * Finishes before requesting the ad, the reverse of the title_back case in onViewClicked.
     */
    private void onBackClicked(View view) {
        finish();
        AdManager.get().show(AdPosition.Codes.settingInt());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so coming back from the browser or mail app requests the
        // banner again.
        AdManager.get().show(AdPosition.Codes.setting(), adbannerContainer);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AdManager.get().show(AdPosition.Codes.settingInt());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.rl_setting_link, R.id.rl_setting_email, R.id.title_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_link:
                Uri uri1 = Uri.parse("https://sites.example/privacy-policy");
                Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(intent1);
                break;
            case R.id.rl_setting_email:
                // ACTION_SENDTO with a mailto URI limits the chooser to mail-handling apps; the
                // subject and body extras start empty.
                Uri uri = Uri.parse("mailto:" + "contact@mail.example");
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, "Choose App"));
                break;
            case R.id.title_back:
                AdManager.get().show(AdPosition.Codes.settingInt());
                finish();
                break;
        }
    }
}
