package com.cybetro.vkstream.ui.helpers.drawer;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cybetro.vkstream.Diagnostics;
import com.cybetro.vkstream.R;
import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Общие вещи для всех дровер хендлеров
 * Умеет создавать и обновлять дровер
 * Чтобы создать кастомный, реализуйте абстрактный класс
 *
 * @see DrawerHandler
 */
public abstract class AbsDrawerHandler {

    /**
     * Owning activity; must be set before create(), since the drawer, header and footer are all
     * built against it.
     */
    protected AppCompatActivity activity;
    protected Drawer drawer;
    private Toolbar toolbar;

    /**
     * Обработчики событий
     *
     * @see OnDrawerItemClickListener
     */
    protected OnDrawerItemClickListener listener;

    protected AbsDrawerHandler(AppCompatActivity activity, Toolbar toolbar, OnDrawerItemClickListener listener) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.listener = listener;
    }

    /**
     * Событие которое будет вызвано после того, как дровер будет полностью обновлен
     */
    protected void onCreate() {

    }

    /**
     * Находится в состоянии открыто?
     *
     * @return есть / нет
     */
    public final boolean isOpen() {
        // Valid only after create(); before that drawer is null.
        return drawer.isDrawerOpen();
    }

    /**
     * Создает отрисовывает дровер
     * <p>
     * {@link AbsDrawerHandler#onUpdate(List)}
     * {@link AbsDrawerHandler#onCreate()}
     */
    public final void create() {
        // update() builds the drawer before onCreate() runs, so subclasses can use drawer from
        // onCreate().
        update();
        onCreate();
    }

    /**
     * Закрывает дровер
     *
     * @see AbsDrawerHandler#create()
     * @see AbsDrawerHandler#onCreate()
     */
    public final void close() {
        // Needs create() first, like isOpen().
        drawer.closeDrawer();
    }


    /**
     * Вызывается, когда дровер пытается добавить объекты пользователя
     *
     * @param subscribedProfiles {@link com.mikepenz.materialdrawer.model.interfaces}
     */
    protected abstract void onCreateAccountHeader(List<IProfile> subscribedProfiles);

    /**
     * Вызывается, когда дровер пытается добавить объекты в базовой части
     *
     * @param items {@link com.mikepenz.materialdrawer.model.interfaces}
     */
    protected abstract void onUpdate(List<IDrawerItem> items);

    /**
     * Нужно ли отображать хедер?
     */
    protected abstract boolean hasHeaderView();

    /**
     * Нужно ли отображать футер?
     */
    protected abstract boolean hasFooterView();

    /**
     * Показать кнопку назад в тулбаре
     * Интерфейс меняется
     */
    public final void showBackArrow() {
        // Flip the toggle and the action bar together, or both the hamburger and the up arrow can
        // show at once.
        drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(false);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Показать гамбургер
     * Интерфейс меняется
     */
    public final void showHamburger() {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        drawer.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
    }


    /**
     * Counts footer long clicks. It is reset on every third one, so it stays between 0 and 2.
     */
    private int longClickFooterCounter;


    /**
     * Создает футер
     */
    private LinearLayout createFooterInfo() {
        // Stays null when hasFooterView() is false, and null is then passed as the sticky footer.
        LinearLayout view = null;
        if (hasFooterView()) {
            view = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.stub_drawer_footer, null);

            TextView versionInfo = (TextView) view.findViewById(R.id.description);
            versionInfo.setText(String.format(activity.getString(R.string.version), "1.0.0.7"));


            // каждое третье долгое нажатие переключает диагностику
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    longClickFooterCounter++;

                    // Clicks 3, 6, 9… toggle Diagnostics.DEBUG. The items list reads that flag
                    // only when it is built, so the menu changes only after the drawer is rebuilt.
                    if (longClickFooterCounter % 3 == 0) {
                        longClickFooterCounter = 0;
                        Diagnostics.DEBUG = !Diagnostics.DEBUG;
                        Toast.makeText(activity, "Diagnostics " + (Diagnostics.DEBUG ? "enabled" : "disabled"), Toast.LENGTH_LONG).show();
                    }
                    // False leaves the long click unconsumed.
                    return false;
                }
            });
        }

        return view;
    }

    /**
     * Создает хедер дровера
     *
     * @see AbsDrawerHandler#onCreateAccountHeader(List)
     */
    private void createHeader() {
        // Runs after update() has assigned drawer, because setHeader is called on it.
        if (hasHeaderView()) {
            AccountHeader headerView = new AccountHeaderBuilder()
                    .withActivity(activity)
                    .withHeaderBackground(2130837624)
                    .withCompactStyle(false)
                    .withOnAccountHeaderListener(new AccountHeader.OnAccountHeaderListener() {
                        @Override
                        public boolean onProfileChanged(View view, IProfile iProfile, boolean current) {
                            // current marks the already active profile: a click on it reports
                            // onCurrentAccountClick, any other profile reports onChangeAccount.
                            // listener must be set before the header is used.
                            if (current) listener.onCurrentAccountClick(iProfile);
                            else listener.onChangeAccount(iProfile);
                            // The flag is returned unchanged.
                            return current;
                        }
                    }).build();

            List<IProfile> list = new ArrayList<>();
            onCreateAccountHeader(list);
            // With an empty list no profiles are added and the header shows only its background.
            if (list.size() > 0)
                headerView.addProfiles(list.toArray(new IProfile[list.size()]));

            drawer.setHeader(headerView.getView());
        }
    }

    /**
     * Обновляет дровер
     */
    private void update() {
        // Each call builds a new Drawer from a fresh item list, replacing the previous drawer
        // field.
        ArrayList<IDrawerItem> items = new ArrayList<>();
        onUpdate(items);


        drawer = new DrawerBuilder()
                .withActivity(activity)
                .withDrawerItems(items)
                .withActionBarDrawerToggleAnimated(true)
                .withCloseOnClick(true)
                .withDrawerWidthRes(R.dimen.drawer_width)
                .withDisplayBelowStatusBar(true)
                .withActionBarDrawerToggle(true)
                .withActionBarDrawerToggleAnimated(true)
                .withToolbar(toolbar)
                .withSelectedItem(-1)
                .withFooterDivider(false)
                .withStickyFooterDivider(false)
                .withOnDrawerNavigationListener(new Drawer.OnDrawerNavigationListener() {
                    @Override
                    public boolean onNavigationClickListener(View view) {
                        // Returns true so the toolbar navigation click goes only to the listener
                        // while the back arrow is shown.
                        listener.onBackArrowPressed();
                        return true;
                    }
                })
                .withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
                    @Override
                    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
                        // Clears the highlight so no item stays selected. withSelectedItem(-1)
                        // also starts with none selected.
                        drawer.deselect();
                        // Passes the identifier set in MainDrawerItems, for example 101 for the
                        // blacklist item.
                        listener.onSelectDrawerItem(drawerItem.getIdentifier());
                        // False leaves the drawer's own click handling in place, so
                        // withCloseOnClick still closes it.
                        return false;
                    }
                })
                .withStickyFooter(createFooterInfo())
                .build();

        createHeader();
    }
}
