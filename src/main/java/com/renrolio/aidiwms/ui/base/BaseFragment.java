package com.renrolio.aidiwms.ui.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.util.LoadingUtil;

/**
 * Base of the fragments shown in MainActivity: tips and loading.
 */
public class BaseFragment extends Fragment {

    /**
     * The hosting screen; each fragment sets it in onCreateView.
     */
    protected MainActivity mainActivity;

    public void showTip(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        LoadingUtil.showLoading(getContext());
    }

    public void closeLoading() {
        LoadingUtil.closeLoading();
    }
}
