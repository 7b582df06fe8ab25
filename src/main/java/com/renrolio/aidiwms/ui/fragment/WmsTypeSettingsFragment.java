/*
 * Edits one WmsTypeInfo through preference widgets from root_preferences. onCreatePreferences
 * copies the record's fields into the widgets. onPause copies them back, saves the record locally
 * and, when online, sends it through createWmsType. A change listener on scanToShelve keeps
 * changeStock unchecked and disabled while scanToShelve is on. With no record, nothing is loaded
 * or saved and the screen shows the XML defaults.
 */
package com.renrolio.aidiwms.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.renrolio.aidiwms.R;
import com.renrolio.aidiwms.api.WmsTypeApiPresenter;
import com.renrolio.aidiwms.bean.ApiResult;
import com.renrolio.aidiwms.common.Config;
import com.renrolio.aidiwms.db.greenDao.entity.WmsTypeInfo;
import com.renrolio.aidiwms.db.greenDao.helper.WmsTypeInfoHelper;
import com.renrolio.aidiwms.ui.activity.MainActivity;
import com.renrolio.aidiwms.ui.view.IWmsTypeView;
import com.renrolio.aidiwms.util.LoadingUtil;

public class WmsTypeSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, IWmsTypeView {

    MainActivity mainActivity;
    /**
     * The record being edited; onCreatePreferences reads it and onPause writes into it, so both
     * work on the same object the caller passed in.
     */
    WmsTypeInfo wmsTypeInfo=null;
    WmsTypeApiPresenter wmsTypeApiPresenter=null;
    public WmsTypeSettingsFragment() {
    }
    public WmsTypeSettingsFragment(WmsTypeInfo wmsTypeInfo) {
        this.wmsTypeInfo=wmsTypeInfo;
    }

    /**
     * Looks the record up in the local table by name; for a null name, wmsTypeInfo stays null.
     */
    public WmsTypeSettingsFragment(String wmsTypeName) {
        if(wmsTypeName!=null && wmsTypeName!=""){
            wmsTypeInfo=WmsTypeInfoHelper.getInstance().getWmsTypeInfo(wmsTypeName);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainActivity = (MainActivity) inflater.getContext();
        // The plain title is set first and then replaced with a name-suffixed one when a record is
        // present.
        mainActivity.setTitleBar_title(getString(R.string.activity_textview_funproperties));
        if(wmsTypeInfo!=null) {
            mainActivity.setTitleBar_title(getString(R.string.activity_textview_funproperties)+ "-"+ wmsTypeInfo.getWmsName());
        }
        // Created here because onPause sends through it; Android calls onCreateView before
        // onPause.
        wmsTypeApiPresenter = new WmsTypeApiPresenter(this);
        return super.onCreateView(inflater, container,
                savedInstanceState);
    }

    /**
     * Builds a dialog view seeded with the wmsName preference's text; the OK handler copies the
     * edited text back into that preference.
     */
    public void showCustomDialog(Preference preference) {
        EditTextPreference mPEditUsername = (EditTextPreference) findPreference("wmsName");
        AlertDialog.Builder builder = new AlertDialog.Builder(mPEditUsername.getContext());
        View viewDialog = LayoutInflater.from(getActivity()).inflate(R.layout.custom_dialog, null);

        final EditText editText = (EditText) viewDialog.findViewById(R.id.editText);
        editText.setText(mPEditUsername.getText());

        Button btnCancel = (Button) viewDialog.findViewById(R.id.btnCancel);
        Button btnOk = (Button) viewDialog.findViewById(R.id.btnOk);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = builder.create();
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value = editText.getText().toString();
                mPEditUsername.setText(value);
                AlertDialog dialog = builder.create();
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Each findPreference below depends on the XML defining that key; a missing key returns
        // null and the following call throws.
        setPreferencesFromResource(R.xml.root_preferences, rootKey);

        if(wmsTypeInfo!=null){
            EditTextPreference etp_wmsNamePref = (EditTextPreference) findPreference("wmsName");
            etp_wmsNamePref.setText(wmsTypeInfo.getWmsName());

            ListPreference lp_wmsTypePref = (ListPreference) findPreference("wmsType");
            // wmsType is used as a position in the list entries, so it must be below the entry
            // count, for example 2 selects the third entry. onPause parses getValue back to an
            // int, so the round trip keeps the number only when the value at each position is that
            // position as text, such as position 2 holding "2".
            lp_wmsTypePref.setValueIndex(wmsTypeInfo.getWmsType());

            SwitchPreferenceCompat sp_showDestopPref=(SwitchPreferenceCompat)findPreference("showDestop");
            sp_showDestopPref.setChecked(wmsTypeInfo.getShowDestop());

            SwitchPreferenceCompat sp_alowScanRepeatPref=(SwitchPreferenceCompat)findPreference("alowScanRepeat");
            sp_alowScanRepeatPref.setChecked(wmsTypeInfo.getAlowScanRepeat());

            SwitchPreferenceCompat sp_checkProductPref=(SwitchPreferenceCompat)findPreference("checkProduct");
            sp_checkProductPref.setChecked(wmsTypeInfo.getCheckProduct());

            SwitchPreferenceCompat sp_changeStockPref=(SwitchPreferenceCompat)findPreference("changeStock");
            sp_changeStockPref.setChecked(wmsTypeInfo.getChangeStock());

            SwitchPreferenceCompat sp_alowWmsTypeRepeatPref=(SwitchPreferenceCompat)findPreference("alowWmsTypeRepeat");
            sp_alowWmsTypeRepeatPref.setChecked(wmsTypeInfo.getAlowWmsTypeRepeat());

            SwitchPreferenceCompat sp_autoPrintTicketPref=(SwitchPreferenceCompat)findPreference("autoPrintTicket");
            sp_autoPrintTicketPref.setChecked(wmsTypeInfo.getAutoPrintTicket());

            SwitchPreferenceCompat sp_scanToShelvePref=(SwitchPreferenceCompat)findPreference("scanToShelve");
            sp_scanToShelvePref.setChecked(wmsTypeInfo.getScanToShelve());
            // Only scanToShelve gets this fragment as listener, so onPreferenceChange runs only
            // for it.
            sp_scanToShelvePref.setOnPreferenceChangeListener(this);
            // Scanning straight to shelve excludes changing stock
            if(sp_scanToShelvePref.isChecked()){
                // Unchecking before disabling makes the stored changeStock false, so onPause saves
                // false.
                sp_changeStockPref.setChecked(false);
                sp_changeStockPref.setEnabled(false);
            }else {
                sp_changeStockPref.setEnabled(true);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Without a record there is nothing to copy into, so nothing is saved locally or sent.
        if(wmsTypeInfo!=null){

            EditTextPreference etp_wmsNamePref = (EditTextPreference) findPreference("wmsName");
            // A null or empty name leaves the record's previous name in place.
            if(etp_wmsNamePref.getText()!=null && !etp_wmsNamePref.getText().isEmpty()){
                wmsTypeInfo.setWmsName(etp_wmsNamePref.getText());
            }

            ListPreference lp_wmsTypePref = (ListPreference) findPreference("wmsType");
            // Integer.parseInt throws if the selected value is null or not numeric.
            wmsTypeInfo.setWmsType( Integer.parseInt(lp_wmsTypePref.getValue()));

            SwitchPreferenceCompat sp_showDestopPref=(SwitchPreferenceCompat)findPreference("showDestop");
            wmsTypeInfo.setShowDestop(sp_showDestopPref.isChecked());

            SwitchPreferenceCompat sp_alowScanRepeatPref=(SwitchPreferenceCompat)findPreference("alowScanRepeat");
            wmsTypeInfo.setAlowScanRepeat(sp_alowScanRepeatPref.isChecked());

            SwitchPreferenceCompat sp_checkProductPref=(SwitchPreferenceCompat)findPreference("checkProduct");
            wmsTypeInfo.setCheckProduct(sp_checkProductPref.isChecked());

            SwitchPreferenceCompat sp_changeStockPref=(SwitchPreferenceCompat)findPreference("changeStock");
            wmsTypeInfo.setChangeStock(sp_changeStockPref.isChecked());

            SwitchPreferenceCompat sp_alowWmsTypeRepeatPref=(SwitchPreferenceCompat)findPreference("alowWmsTypeRepeat");
            wmsTypeInfo.setAlowWmsTypeRepeat(sp_alowWmsTypeRepeatPref.isChecked());

            SwitchPreferenceCompat sp_autoPrintTicketPref=(SwitchPreferenceCompat)findPreference("autoPrintTicket");
            wmsTypeInfo.setAutoPrintTicket(sp_autoPrintTicketPref.isChecked());

            SwitchPreferenceCompat sp_scanToShelvePref=(SwitchPreferenceCompat)findPreference("scanToShelve");
            wmsTypeInfo.setScanToShelve(sp_scanToShelvePref.isChecked());

            // The local copy is updated first, so the edit survives even when offline or when the
            // upload fails.
            WmsTypeInfoHelper.getInstance().updateWmsTypeInfo(wmsTypeInfo);

            if(!Config.isOffLineWork()){
                // The indicator is closed by createWmsType or onError once the presenter replies.
                LoadingUtil.showLoading(getContext());
                wmsTypeApiPresenter.createWmsType(wmsTypeInfo);
            }
        }
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {

        SwitchPreferenceCompat sp_changeStockPref=(SwitchPreferenceCompat)findPreference("changeStock");

        // Turning scanToShelve on clears and disables changeStock. Every other change re-enables
        // changeStock but leaves it unchecked, so turning scanToShelve off requires a separate tap
        // to set changeStock again.
        if(preference.getKey().equals("scanToShelve") && (Boolean) newValue){
            sp_changeStockPref.setChecked(false);
            sp_changeStockPref.setEnabled(false);
        }else {
            sp_changeStockPref.setEnabled(true);
        }

        // Returning true lets the new scanToShelve value be stored.
        return true;
    }

    @Override
    public void onError(String error) {
        LoadingUtil.closeLoading();
        ToastUtils.showShort(error);
    }

    @Override
    public void createWmsType(ApiResult<JsonObject> result) {
        LoadingUtil.closeLoading();
    }

    /**
     * Left empty because this fragment only issues createWmsType requests.
     */
    @Override
    public void getWmsTypeList(ApiResult<JsonObject> result) {

    }
}
