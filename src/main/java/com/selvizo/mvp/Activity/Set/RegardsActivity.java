/*
 * Shows an about screen: the header gets a fixed title and the version text view shows the running
 * app's version name with a leading "V". The version is read through the package manager of the
 * context returned by BaseToken, so it matches the installed package.
 */
package com.selvizo.mvp.Activity.Set;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.selvizo.R;
import com.selvizo.mvp.Common.EduActivity;
import com.nx.commonlibrary.BaseToken.BaseToken;

public class RegardsActivity extends EduActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_about;
    }

    @Override
    protected void initHeadData() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("关于示例公司");

    }

    @Override
    public void initView() {
        TextView tv_Version = (TextView) findViewById(R.id.tv_Version);
        tv_Version.setText(getVersion());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * Builds the label as "V" plus the package's versionName, for example "V3.1.4" for 3.1.4. If
     * the lookup throws NameNotFoundException, the preset "V2.0" is returned, so initView always
     * gets a non-empty label.
     */
    public String getVersion() {
        PackageManager pm = BaseToken.getContext().getPackageManager();
        String versionName = "V2.0";
        try {
            PackageInfo packageInfo = pm.getPackageInfo(BaseToken.getContext().getPackageName(), 0);
            versionName = "V" + packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
