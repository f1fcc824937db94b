/*
 * Small working replacement of the LitePal library (org.litepal), written from the app's calls:
 * LitePal.initialize(Context) keeps the application context; the database is opened on first use
 * over android.database.sqlite. Its name, version and mapped model classes come from the app's
 * assets/litepal.xml (LitePal's format: <dbname value>, <version value>, <list><mapping class>).
 * Each mapped class gets a table named after the class, with an "id" key and one column per
 * persisted field (see DataSupport). A new version drops and recreates the tables (the app keeps
 * only cached server data in them).
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static final String CONFIG_FILE = "litepal.xml";

    private static Context sContext;
    private static OpenHelper sHelper;
    private static List<String> sMappings = new ArrayList<>();

    /** Called once by the Application class. */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
        if (sHelper != null) {
            sHelper.close();
            sHelper = null;
        }
    }

    /** The open database, created from litepal.xml on first use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            String dbName = "litepal";
            int version = 1;
            List<String> mappings = new ArrayList<>();
            try (InputStream in = sContext.getAssets().open(CONFIG_FILE)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                    if (ev != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String tag = parser.getName();
                    if ("dbname".equals(tag)) {
                        dbName = parser.getAttributeValue(null, "value");
                    } else if ("version".equals(tag)) {
                        version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                    } else if ("mapping".equals(tag)) {
                        mappings.add(parser.getAttributeValue(null, "class").trim());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/" + CONFIG_FILE, e);
            }
            if (!dbName.endsWith(".db")) {
                dbName = dbName + ".db";
            }
            sMappings = mappings;
            sHelper = new OpenHelper(sContext, dbName, version);
        }
        return sHelper.getWritableDatabase();
    }

    /** Checks that a model class is listed in litepal.xml; returns its table name. */
    public static synchronized String tableOf(Class<?> modelClass) {
        getDatabase();
        if (!sMappings.contains(modelClass.getName())) {
            throw new IllegalArgumentException(modelClass.getName() + " is not mapped in assets/" + CONFIG_FILE);
        }
        return modelClass.getSimpleName();
    }

    private static class OpenHelper extends SQLiteOpenHelper {

        OpenHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String name : sMappings) {
                db.execSQL(DataSupport.createTableSql(loadClass(name)));
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAll(db);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAll(db);
        }

        private void dropAll(SQLiteDatabase db) {
            for (String name : sMappings) {
                db.execSQL("DROP TABLE IF EXISTS \"" + loadClass(name).getSimpleName() + "\"");
            }
            onCreate(db);
        }

        private static Class<?> loadClass(String name) {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("litepal.xml maps a missing class " + name, e);
            }
        }
    }
}
