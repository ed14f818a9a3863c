/*
 * Base fragment that inflates the subclass layout without attaching it and binds its views. It
 * then caches the host activity, its application context and the shared ApiClient. Finally it
 * calls initView, initData and initListener in that order.
 */
package com.it.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.it.video.api.ApiClient;

public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    protected Context context;
    public ApiClient apiClient;

    public abstract int getLayoutId();
    protected void initView(View view) {}
    protected void initData() {}
    protected void initListener(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);

        activity = getActivity();
        // The fragment must be attached when its view is created, because getActivity must be
        // non-null here.
        context = activity.getApplicationContext();
        apiClient = ApiClient.getInstance();

        initView(view);

        initData();

        initListener();

        return view;
    }

    protected void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public Intent createIntent(Class<? extends Activity> activityClazz){
        Intent intent = new Intent(getActivity(),activityClazz);
        // Copies the host activity's intent extras into the new intent, so values passed to the
        // host also reach the started activity.
        intent.putExtras(getActivity().getIntent());
        return intent;
    }
}
