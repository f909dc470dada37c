/*
 * Footer with a submit button that saves a list of settings. Entries with a negative id are
 * dropped from a copy, and in one Realm transaction all stored settings are replaced by the rest.
 * The keep-screen-on window flag is then applied from setting 1, and a confirmation toast is
 * shown.
 */
package com.cybetro.vkstream.ui.holders;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.OnClick;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.data.RealmHelper;
import com.cybetro.vkstream.data.models.db.Setting;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FooterSettings extends SimplePageViewHolder {
    /**
     * Must be set through setList() before onSubmit().
     */
    private List<Setting> list;


    public FooterSettings(LinearLayout footer) {
        super(footer);
    }

    @Override
    protected int getResourceId() {
        return R.layout.footer_settings;
    }

    @OnClick(R.id.submitButton)
    public void onSubmit() {
        // настройки с отрицательным id не сохраняются
        final List<Setting> saved = new ArrayList<>(list);
        // Filters a copy, so the caller's list keeps its entries. Example: ids 1, -1 and 2 save 1
        // and 2.
        for (Iterator<Setting> iterator = saved.iterator(); iterator.hasNext(); ) {
            Setting setting = iterator.next();
            if (setting.realmGet$id() < 0)
                iterator.remove();
        }

        RealmHelper.get().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deleting first means settings that are absent from the list are removed rather
                // than kept.
                realm.delete(Setting.class);
                realm.copyToRealmOrUpdate(saved);

                // Setting.isBoolean(1, false) decides the flag. context must be an Activity for
                // the casts below.
                boolean screen = Setting.isBoolean(1, false);
                if (screen)
                    ((Activity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                else ((Activity)context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                Toast.makeText(context, R.string.settingsSaved, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public FooterSettings setList(List<Setting> list) {
        this.list = list;
        return this;
    }
}
