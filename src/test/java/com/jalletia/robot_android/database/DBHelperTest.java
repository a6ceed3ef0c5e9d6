/*
 * Checks that actions stored under database version 1 survive when the app opens that database. A
 * version-1 file holding one action is built directly with SQLite, then the app's DAO session is
 * opened over it and the row is read back.
 */
package com.jalletia.robot_android.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalletia.robot_android.MyApplication;
import com.jalletia.robot_android.bean.ActionBean;
import com.jalletia.robot_android.bean.DaoMaster;
import com.jalletia.robot_android.bean.DaoSession;
import com.jalletia.robot_android.config.Constants;

import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    /** A database left by version 1 of the app, holding one action. */
    private static void oldDatabase(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(Constants.DB_NAME, Context.MODE_PRIVATE, null);
        // Passing false creates the tables without IF NOT EXISTS, which is fine here because the
        // file was just created.
        DaoMaster.createAllTables(new StandardDatabase(db), false);
        db.execSQL("INSERT INTO ACTION_BEAN (NAME, DURATION, START_TIME, END_TIME, ACTION, EYES, EYES_MODE, SPEED, RES,"
                + " SORT_NUM, TAB_COUNT, IS_EDIT) VALUES ('Old Song', 1000, 0, 1000, 40, 7, 4, 2, 0, 0, 8, 1)");
        // The file is set to version 1 and closed before the app opens the same name, so the app's
        // helper finds an older version on its first open.
        db.setVersion(1);
        db.close();
    }

    @Test
    public void upgradingKeepsTheStoredActions() {
        oldDatabase(RuntimeEnvironment.getApplication());
        DaoSession session = MyApplication.getInstance().getDaoSession();
        // The table held exactly one row, so index 0 is the row inserted above.
        ActionBean kept = session.getActionBeanDao().loadAll().get(0);
        assertEquals("Old Song", kept.getName());
        assertEquals(40, kept.getAction());
    }
}
