package com.dorlenex.htmlbasics;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Wraps a prebuilt SQLite file shipped in assets. Every query method opens the shared connection
 * and closes it before returning. SQLiteOpenHelper caches one connection, so that close also
 * closes it for any other caller of the same helper. Any query or column failure is rethrown as
 * java.lang.Error, which callers catching Exception do not intercept.
 */
class HtmlDatabaseHelper extends SQLiteOpenHelper {
    //Версия базы данных
    private static final int DATABASE_VERSION = 4;
    //Имя базы данных из ресурсов
    private String databaseAssetName;
    //Контекст активности из конструктора
    private final Context context;

    /**
     * Конструктор для класса помощника базы данных
     */
    HtmlDatabaseHelper(Context context) {
        // The same string resource names both the database file and the asset it is copied from,
        // so the two names cannot differ.
        super(context, context.getResources().getString(R.string.database), null,
                DATABASE_VERSION);
        // The context is used later for assets and default shared preferences and is held for the
        // helper's whole lifetime.
        this.context = context;
        // Считываем имя файла базы данных из ресурсов
        this.databaseAssetName = context.getResources().getString(R.string.database);
    }

    //Метод проверки наличия в базе таблицы topic
    private boolean hasTopicTable() {
        // This opens the database the helper manages, named in the constructor, and leaves it
        // open. If no file is there yet, opening it creates an empty one.
        SQLiteDatabase db = getReadableDatabase();
        boolean hasTable = false;
        // sqlite_master lists every table, so the count is 1 when a table named topic exists and 0
        // otherwise.
        String count_table = "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = 'topic'";
        if (db != null && db.isOpen()) {
            Cursor mCursor = db.rawQuery(count_table, null);
            // COUNT(*) always yields one row, so this branch runs only if the cursor comes back
            // with no rows at all.
            if (!mCursor.moveToFirst()) {
                mCursor.close();
                return false;
            }
            int count = mCursor.getInt(0);
            mCursor.close();
            if (count > 0) {
                hasTable = true;
            }
        }
        return hasTable;
    }

    //Метод проверки базы данных на корректность
    private boolean isDatabaseFileValid(String dbName) {
        //Если файл существует
        File dbFile = new File(dbName);
        // The file must exist before hasTopicTable is called, because getReadableDatabase would
        // otherwise create an empty database file. An empty file made by SQLiteOpenHelper exists
        // but has no topic table, so it counts as invalid and gets replaced.
        if ( dbFile.exists() )
        {
            //Проверяем наличие таблицы topic
            if (hasTopicTable()) return true;
        }
        //Возвращаем результат проверки
        return false;
    }

    //Метод замены старой базы данных
    private void copyAssetToFile(String dbName) throws IOException {

        //Получаем поток из файла базы данных приложения
        InputStream input = context.getAssets().open(this.databaseAssetName);
        //Создаем поток для записи данных в старый файл базы данных
        OutputStream output = new FileOutputStream(dbName);
        //Создаем массив из 1 килобайта, куда будут считываться данные
        byte[] buffer = new byte[1024];
        //Для подсчета количество скопированных байт
        int length;
        //Считываем данные из файла в массив, проверяя достигнут ли конец файла
        //командой .read()
        while ((length = input.read(buffer)) > 0) {
            //Записываем данные в новый файл базы
            output.write(buffer, 0, length);
        }

        //Завершаем запись и освобождаем ресурсы
        output.flush();
        output.close();
        input.close();
    }

    //Метод установки базы
    private void installDatabase(String dbName) {

        //Открываем базу, чтобы она была создана
        getReadableDatabase();

        // getReadableDatabase above runs first so that the databases directory and an empty file
        // exist before FileOutputStream writes into them, since FileOutputStream does not create
        // parent directories. "db_ver" is stored only after the copy returns without an
        // IOException. A failed copy therefore leaves the old version number, and the copy is
        // attempted again next time. apply() writes the preference in the background. The close()
        // at the end drops the cached handle, so the next getReadableDatabase opens the newly
        // copied file instead of the old content.
        try {
            //Копируем новую базу в файл
            copyAssetToFile(dbName);
            //Получаем менеджер данных shared_prefs
            SharedPreferences settings = PreferenceManager.
                    getDefaultSharedPreferences(context);
            //Сохраняем в shared_prefs данные о версии новой базы данных
            settings.edit().putInt("db_ver", HtmlDatabaseHelper.DATABASE_VERSION).apply();
        } catch (IOException e) {
            //Сообщение о том, что при копировании базы данных произошла ошибка
            throw new Error("Ошибка копирования базы данных");
        }
        //Закрываем соединение с базой
        this.close();

    }

    /**
     * Nothing is created here. A brand-new file stays without tables until copyAssetToFile
     * overwrites it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {}

    /**
     * WAL is turned off on every open so the database lives in one file. copyAssetToFile
     * overwrites that file, and no separate -wal journal is left behind to be applied to the new
     * copy. This runs again each time a method below reopens the database after closing it.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Ключевое решение: отключаем WAL
        db.disableWriteAheadLogging();
    }

    /**
     * All content comes from the asset copy and is versioned through the "db_ver" preference, so
     * nothing is migrated here. SQLiteOpenHelper still stamps DATABASE_VERSION into the file on
     * open. If the copied file carried a higher version, the default onDowngrade would throw.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**************************************
     * --- Методы работы с курсами ---
     **************************************/
    //Метод вывода списка курсов по категории
    ArrayList<ArrayList> getTopicsByGroup(int group) {
        //Переменная для хранения id курса
        ArrayList<Integer> topic_ids = new ArrayList<>();
        //Переменная для хранения названий курсов
        ArrayList<String> topic_titles = new ArrayList<>();
        //Переменная для хранения файлов иконок курсов
        ArrayList<String> topic_imgs = new ArrayList<>();
        //Переменная для хранения признака доступности темы
        ArrayList<Integer> topic_enableds = new ArrayList<>();
        //Переменная для хранения типа элемента
        ArrayList<String> topic_types = new ArrayList<>();
        //Дополнительная переменная для хранения индекса страницы
        ArrayList<Integer> topic_nums = new ArrayList<>();

        //Переменная, в которой будут упакованы все полученные массивы данных
        ArrayList<ArrayList> results = new ArrayList<>();
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        // Returns six parallel lists, one entry per topic row in topic_id order. A group with no
        // topics gives six empty lists rather than null.
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            String selectQuery = "SELECT * FROM topic WHERE topic_group=" + group + " ORDER BY topic_id";
            // group is an int, so the text joined into the SQL is only a number.
            mCursor = db.rawQuery(selectQuery, null);
            //Если ничего не найдено
            if (mCursor == null) {
                //Возвращаем null
                return null;
                //Иначе
            } else {
                //Пока есть данные о курсах
                while (mCursor.moveToNext()) {
                    //Считываем данные о курсе
                    int topic_id = mCursor.getInt(mCursor.getColumnIndex("topic_id"));
                    // SELECT * relies on these column names. A missing column makes getColumnIndex
                    // return -1, the read then fails, and the catch turns that into an Error.
                    String topic_title = mCursor.getString(mCursor.getColumnIndex("topic_title"));
                    String topic_img = mCursor.getString(mCursor.getColumnIndex("topic_img"));
                    int topic_enabled = mCursor.getInt(mCursor.getColumnIndex("topic_enabled"));
                    //Добавляем значения в массивы для возврата
                    topic_ids.add(topic_id);
                    topic_titles.add(topic_title);
                    topic_imgs.add(topic_img);
                    topic_enableds.add(topic_enabled);
                    //Заполняем значения для автоматического формирования URL страницы
                    topic_types.add("Topic");
                    // Every row adds exactly one entry to each of the six lists, which keeps them
                    // the same length.
                    topic_nums.add(0);
                }
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу topic.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();

        //Упаковываем сформированные данные в массив для возврата
        results.add(topic_ids);
        // The packing order is the contract: ids, titles, images, enabled flags, types, page
        // indexes.
        results.add(topic_titles);
        results.add(topic_imgs);
        results.add(topic_enableds);
        results.add(topic_types);
        results.add(topic_nums);
        return results;
    }

    //Метод вывода признака теста курса
    int getTopicTest(int topic_id) {
        // 0 stays the result when no topic matches.
        int topic_test = 0;
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT topic_test FROM topic WHERE topic_id =" + topic_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем признак теста курса
                topic_test = mCursor.getInt(mCursor.getColumnIndex("topic_test"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу topic.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        // A NULL column reads as 0 through getInt, and negative values are folded to 0, so the
        // result is never below 0.
        if (topic_test > 0) {
            return topic_test;
        } else {
            return 0;
        }
    }

/************************************
* --- Методы работы с уроками ---
************************************/
    //Метод вывода признака доступности урока
    int getNodeEnabled(int node_id) {
        // 0 is returned for an unknown node as well as a disabled one.
        int node_enabled = 0;
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT node_enabled FROM node WHERE node_id=" 
                    + node_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем признак доступности урока
                node_enabled = mCursor.getInt(mCursor.getColumnIndex("node_enabled"
            ));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу node.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return node_enabled;
    }

    //Метод вывода списка уроков курса
    ArrayList<ArrayList> getTopicNodes(int topic_id) {
        //Переменная для хранения id темы урока
        ArrayList<Integer> node_ids = new ArrayList<>();
        //Переменная для хранения названий темы урока
        ArrayList<String> node_titles = new ArrayList<>();
        //Переменная для хранения файлов иконок темы урока
        ArrayList<String> node_imgs = new ArrayList<>();
        //Переменная для хранения типов темы урока
        ArrayList<String> node_types = new ArrayList<>();
        //Перпеменная для хранения признака доступности урока
        ArrayList<Integer> node_enableds = new ArrayList<>();
        //Переменная для хранения рейтинга по уроку
        ArrayList<Integer> node_ratings = new ArrayList<>();
        //Переменная, в которой будут упакованы все полученные массивы данных
        ArrayList<ArrayList> results = new ArrayList<>();
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        // Six parallel lists ordered by node_order, with one entry per lesson of the topic. An
        // empty topic gives empty lists.
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT node_id, node_title, node_img, node_type, node_enabled, node_rating FROM node WHERE topic_id=" 
                    + topic_id + " ORDER BY node_order", null);
            //Если ничего не найдено
            if (mCursor == null) {
                //Возвращаем null
                return null;
                //Иначе
            } else {
                //Пока есть данные о темах
                while (mCursor.moveToNext()) {
                    //Считываем данные об уроке
                    int node_id = mCursor.getInt(mCursor.getColumnIndex("node_id"));
                    String node_title = mCursor.getString(mCursor.getColumnIndex("node_title"));
                    String node_img = mCursor.getString(mCursor.getColumnIndex("node_img"));
                    String node_type = mCursor.getString(mCursor.getColumnIndex("node_type"));
                    int node_enabled = mCursor.getInt(mCursor.getColumnIndex("node_enabled"));
                    int node_rating = mCursor.getInt(mCursor.getColumnIndex("node_rating"));
                    //Добавляем значения в массивы для возврата
                    node_ids.add(node_id);
                    node_titles.add(node_title);
                    node_imgs.add(node_img);
                    node_types.add(node_type);
                    node_enableds.add(node_enabled);
                    node_ratings.add(node_rating);
                }
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу node.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        //Упаковываем сформированные данные в массив для возврата
        results.add(node_ids);
        // The packing order is ids, titles, images, types, enabled flags, ratings.
        results.add(node_titles);
        results.add(node_imgs);
        results.add(node_types);
        results.add(node_enableds);
        results.add(node_ratings);
        return results;
    }

    //Метод сохранения рейтинга для урока
    void setNodeRating(int node_id, int rating) {
        // No row check is made, so an unknown node_id updates nothing and gives no error.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("node_rating", rating);
        database.update("node", values, "node_id=" + node_id, null);
        database.close();
    }

    //Метод вывода рейтинга урока
    int getNodeRating(int node_id) {
        // 0 means either no rating or no such node.
        int node_rating = 0;
        //Получаем доступ к базе данных
        SQLiteDatabase db = getWritableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT node_rating FROM node WHERE node_id=" 
                + node_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем рейтинг урока
                node_rating = mCursor.getInt(mCursor.getColumnIndex("node_rating"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу node.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return node_rating;
    }

    //Метод активации урока курса
    void enableNode(int node_id) {
        // This default of 1 is used when no node row matches node_id, so in that case the topic
        // with id 1 is the one enabled.
        int topic_id = 1;
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("node_enabled", 1);
        // The node update runs before topic_id is read. The order does not matter, because only
        // node_enabled changes.
        db.update("node", values, "node_id=?", new String[]{Integer.toString(node_id)});

        //Заводим переменную для хранения ссылки на курсор с id курса
        Cursor mCursorTopicId;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursorTopicId = db.rawQuery("SELECT topic_id FROM node WHERE node_id =" + node_id, null);
            //Если есть данные
            if (mCursorTopicId.moveToFirst()) {
                //Считываем id курса
                topic_id = mCursorTopicId.getInt(mCursorTopicId.getColumnIndex("topic_id"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу node.");
        }
        ContentValues values_t = new ContentValues();
        values_t.put("topic_enabled", 1);
        // Enabling any lesson also enables its parent topic, so a topic becomes available as soon
        // as one of its nodes is.
        db.update("topic", values_t, "topic_id=?", new String[]{Integer.toString(topic_id)});
        // The cursor stays open across the topic update and is closed before the database.
        mCursorTopicId.close();
        db.close();
    }

    //Метод включения всех уроков курса
    void enableNodesByTopic(int topic_id) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("node_enabled", 1);
        // Only nodes are changed here, and the topic's own topic_enabled flag is left as it was.
        db.update("node", values, "topic_id="+topic_id, null);
        db.close();
    }

    //Метод проверки наличия практик у курса
    boolean hasPractices(int topic_id) {
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        // count() always returns one row, so moveToFirst succeeds whenever the table exists.
        int practices_count = 0;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT count(topic_id) AS num FROM practice WHERE topic_id=" +
                topic_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем число практик курса
                practices_count = mCursor.getInt(mCursor.getColumnIndex("num"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу practice.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return practices_count > 0;
    }

    //Метод вывода заголовка курса
    String getTopicTitle(int topic_id) {
        // An empty string is returned when the topic is not found.
        String topic_title = "";
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT topic_title FROM topic WHERE topic_id=" + topic_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем заголовок курса
                topic_title = mCursor.getString(mCursor.getColumnIndex("topic_title"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу topic.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return topic_title;
    }
    // --- Конец блока методов работы с уроками ---

    /************************************
     * --- Методы работы с вопросами ---
     ************************************/
    //Метод вывода списка вопросов по теоретическому уроку
    ArrayList<ArrayList> getNodeQuestions(int node_id) {
        //Переменная для хранения id вопроса
        ArrayList<Integer> question_ids = new ArrayList<>();
        //Переменная для хранения имен файлов изображений к вопросам
        ArrayList<String> question_imgs = new ArrayList<>();
        //Переменная для хранения текстов вопросов
        ArrayList<String> question_texts = new ArrayList<>();
        //Переменная для хранения типа вопроса
        ArrayList<Integer> question_types = new ArrayList<>();
        //Переменная, в которой будут упакованы все полученные массивы данных
        ArrayList<ArrayList> results = new ArrayList<>();
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        // random() reshuffles on every call, so two calls for the same node return questions in
        // different orders. All four lists are filled from the same row, so index i still refers
        // to one question.
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT question_id, question_text, question_img, question_type FROM question WHERE node_id=" +
                    node_id + " ORDER BY random()", null);

            //Если ничего не найдено
            if (mCursor == null) {
                //Возвращаем null
                return null;
                //Иначе
            } else {
                //Пока есть данные о вопросах
                while (mCursor.moveToNext()) {
                    //Считываем данные о вопросе
                    int question_id = mCursor.getInt(mCursor.getColumnIndex("question_id"));
                    int question_type = mCursor.getInt(mCursor.getColumnIndex("question_type"));
                    String question_text = mCursor.getString(mCursor.getColumnIndex("question_text"));
                    String question_img = mCursor.getString(mCursor.getColumnIndex("question_img"));
                    //Добавляем значения в массивы для возврата
                    question_ids.add(question_id);
                    question_texts.add(question_text);
                    question_imgs.add(question_img);
                    question_types.add(question_type);
                }
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу question.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        //Упаковываем сформированные данные в массив для возврата
        results.add(question_ids);
        // The packing order is ids, texts, images, types. Texts come before images, unlike the
        // declaration order above, and callers read the lists by position.
        results.add(question_texts);
        results.add(question_imgs);
        results.add(question_types);

        return results;
    }

    /************************************
     * --- Методы работы с ответами ---
     ************************************/
    //Метод вывода списка ответов
    ArrayList<ArrayList> getQuestionAnswers(int question_id) {
        //Переменная для хранения текстов ответов
        ArrayList<String> answer_texts = new ArrayList<>();
        //Переменная для хранения признаков правильности ответов
        ArrayList<Integer> answer_corrects = new ArrayList<>();
        //Переменная, в которой будут упакованы все полученные массивы данных
        ArrayList<ArrayList> results = new ArrayList<>();
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        // Answers come back in a new random order on each call. answer_correct at index i belongs
        // to answer_text at index i.
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT answer_text, answer_correct FROM answer WHERE question_id=" +
                    question_id + " ORDER BY random()", null);
            //Если ничего не найдено
            if (mCursor == null) {
                //Возвращаем null
                return null;
                //Иначе
            } else {
                //Пока есть данные об ответах
                while (mCursor.moveToNext()) {
                    //Считываем данные об ответе
                    String answer_text = mCursor.getString(mCursor.getColumnIndex("answer_text"));
                    int answer_correct = mCursor.getInt(mCursor.getColumnIndex("answer_correct"));
                    //Добавляем значения в массивы для возврата
                    answer_texts.add(answer_text);
                    answer_corrects.add(answer_correct);
                }
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу answer.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        //Упаковываем сформированные данные в массив для возврата
        results.add(answer_texts);
        results.add(answer_corrects);
        return results;
    }

    /************************************
     * --- Методы работы с теорией ---
     ************************************/
    //Метод вывода теории по уроку
    ArrayList<ArrayList> getNodeDetails(int node_id) {
        //Переменная, в которой будет храниться заголовок урока
        ArrayList<String> node_titles = new ArrayList<>();
        //Переменная, в которой будет храниться теоретическая часть урока
        ArrayList<String> node_texts = new ArrayList<>();
        //Переменная, в которой будет храниться тип файла урока
        ArrayList<String> node_types = new ArrayList<>();
        //Переменная, в которой будет храниться id курса
        ArrayList<Integer> topic_ids = new ArrayList<>();
        // node_id matches at most one row read with moveToFirst, so each list holds zero or one
        // element. An unknown node gives four empty lists.
        ArrayList<ArrayList> results = new ArrayList<>();

        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();

        //Заводим переменную для хранения ссылки на табличный элемент с текстом урока
        Cursor mCursor;

        //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
        try {
            //Выполняем запрос на получение текста урока
            mCursor = db.rawQuery("SELECT node_title, node_text, node_type, topic_id FROM node WHERE node_id=" + node_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Извлекаем заголовок темы
                String node_title = mCursor.getString(mCursor.getColumnIndex("node_title"));
                //Извлекаем текст темы из ячейки с именем node_text
                String node_text = mCursor.getString(mCursor.getColumnIndex("node_text"));
                //Извлекаем типы темы
                String node_type = mCursor.getString(mCursor.getColumnIndex("node_type"));
                //Извлекаем id курса
                int topic_id = mCursor.getInt(mCursor.getColumnIndex("topic_id"));

                //Добавляем значения в массивы данных для возврата
                node_titles.add(node_title);
                node_texts.add(node_text);
                node_types.add(node_type);
                topic_ids.add(topic_id);

            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу node.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        //Упаковываем сформированные данные в массив для возврата
        results.add(node_titles);
        results.add(node_texts);
        results.add(node_types);
        results.add(topic_ids);
        //Возвращаем текст теоретического блока
        return results;
    }

    /************************************
     * --- Методы работы с практикой ---
     ************************************/
    //Метод вывода списка практик курса
    ArrayList<ArrayList> getTopicPractices(int topic_id) {
        //Переменная для хранения id практики
        ArrayList<Integer> practice_ids = new ArrayList<>();
        //Переменная для хранения названий практики
        ArrayList<String> practice_titles = new ArrayList<>();
        //Переменная для хранения признака выполнения практики
        ArrayList<Integer> practice_completeds = new ArrayList<>();
        //Переменная, в которой будут упакованы все полученные массивы данных
        ArrayList<ArrayList> results = new ArrayList<>();
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        // Lists are ordered by practice_order, the same order getNextPracticeId steps through.
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT practice_id, practice_title, practice_completed FROM practice WHERE topic_id=" +
                    topic_id + " ORDER BY practice_order", null);
            //Если ничего не найдено
            if (mCursor == null) {
                //Возвращаем null
                return null;
                //Иначе
            } else {
                //Пока есть данные о практиках
                while (mCursor.moveToNext()) {
                    //Считываем данные о практике
                    int practice_id = mCursor.getInt(mCursor.getColumnIndex("practice_id"));
                    String practice_title = mCursor.getString(mCursor.getColumnIndex("practice_title"));
                    int practice_completed = mCursor.getInt(mCursor.getColumnIndex("practice_completed"));
                    //Добавляем значения в массивы для возврата
                    practice_ids.add(practice_id);
                    practice_titles.add(practice_title);
                    practice_completeds.add(practice_completed);
                }
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу practice.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        //Упаковываем сформированные данные в массив для возврата
        results.add(practice_ids);
        results.add(practice_titles);
        results.add(practice_completeds);
        return results;
    }

    //Метод получения содержимого практики
    ArrayList<String> getPracticeContent(int practice_id) {
        //Переменная, которую мы наполним данными практики и возвратим методом
        ArrayList<String> results = new ArrayList<>();
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на табличный элемент с данными практики
        Cursor mCursor;
        // The result is a flat list of pairs, html then script for each row. One matching practice
        // gives size 2, with index 0 the html and index 1 the script. An unknown id gives an empty
        // list.
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT practice_html, practice_script FROM practice WHERE practice_id=" +
                    practice_id, null);
            //Если ничего не найдено
            if (mCursor == null) {
                //Возвращаем null
                return null;
            } else {
                //Пока есть данные о практике
                while (mCursor.moveToNext()) {
                    //Считываем данные о практике
                    String practice_html = mCursor.getString(mCursor.getColumnIndex("practice_html"));
                    String practice_script = mCursor.getString(mCursor.getColumnIndex("practice_script"));
                    // Html is added before script, and callers depend on that position.
                    results.add(practice_html);
                    results.add(practice_script);
                }
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу practice.");
        }

        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        //Возвращаем результаты работы
        return results;
    }

    //Метод сохранения признака завершения практики
    void markPracticeCompleted(int practice_id) {
        // The flag is only ever set to 1 here. An unknown practice_id updates no row.
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("practice_completed", 1);
        database.update("practice", values, "practice_id=" + practice_id, null);
        database.close();
    }

    //Метод вывода заголовка практики
    String getPracticeTitle(int practice_id) {
        // An empty string is returned when the practice is not found.
        String practice_title = "";
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT practice_title FROM practice WHERE practice_id =" +
                    practice_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем заголовок практики
                practice_title = mCursor.getString(mCursor.getColumnIndex("practice_title"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу practice.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return practice_title;
    }

    //Метод вывода id курса практики
    int getPracticeTopicId(int practice_id) {
        // 0 is returned when the practice is not found.
        int topic_id = 0;
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT topic_id FROM practice WHERE practice_id=" +
                    practice_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем id курса
                topic_id = mCursor.getInt(mCursor.getColumnIndex("topic_id"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу practice.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return topic_id;
    }

    // --- Конец блока методов работы с практикой ---


    int getNextNodeId(int node_id) {
        // Returns 0 when the node is unknown or already has the highest node_order. For an unknown
        // id the subquery yields NULL, and no row compares greater than NULL.
        int next_node_id = 0;
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT node_id FROM node WHERE node_order > (SELECT node_order FROM node WHERE node_id="
                    + node_id + ") ORDER BY node_order LIMIT 1", null);
            // The query is not limited to one topic, so the next node is taken across the whole
            // node table. For example, with node_order values 3, 5 and 8, the node at 5 gives the
            // id of the node at 8.
            if (mCursor.moveToFirst()) {
                //Считываем номер id урока
                next_node_id = mCursor.getInt(mCursor.getColumnIndex("node_id"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу node.");
        }
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return next_node_id;
    }

    /**
     * Looks up the topic first so the search stays inside the same topic. That call opens and
     * closes the database on its own before the query below runs.
     */
    int getNextPracticeId(int practice_id) {
        int topic_id = getPracticeTopicId(practice_id);
        int next_practice_id = 0;
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT practice_id FROM practice WHERE practice_order > (SELECT practice_order FROM practice WHERE practice_id="
                    + practice_id + ") AND topic_id=" + topic_id +
                    " ORDER BY practice_order LIMIT 1", null);
            if (mCursor.moveToFirst()) {
                //Считываем номер id практики
                next_practice_id = mCursor.getInt(mCursor.getColumnIndex("practice_id"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу practice.");
        }
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return next_practice_id;
    }

    /**
     * Runs the same query as getTopicTitle and gives the same value, with "" for an unknown topic.
     */
    String getTopicLabel(int topic_id) {
        String topic_label = "";
        //Получаем доступ к базе данных
        SQLiteDatabase db = getReadableDatabase();
        //Заводим переменную для хранения ссылки на курсор
        Cursor mCursor;
        try {
            //Формируем SQL-запрос и пытаемся его выполнить, обрабатывая возможное исключение
            mCursor = db.rawQuery("SELECT topic_title FROM topic WHERE topic_id =" + topic_id, null);
            //Если есть данные
            if (mCursor.moveToFirst()) {
                //Считываем заголовок курса
                topic_label = mCursor.getString(mCursor.getColumnIndex("topic_title"));
            }
        }
        //Если при выполнении запроса возникла ошибка
        catch (Exception exception) {
            //Сообщение о том, что таблицу не удалось открыть
            throw new Error("Не могу открыть таблицу topic.");
        }
        //Закрываем курсор
        mCursor.close();
        //Закрываем соединение с базой данных
        db.close();
        return topic_label;
    }

    /**************************************************
     * --- Блок подготовки базы данных к работе -----
     **************************************************/
    void prepareDatabase(String db_name){
        //Контрольная переменная для правильности подключения
        boolean db_valid = isDatabaseFileValid(db_name);

        //Контрольная переменная, указывающая нужно ли обновить базу данных
        boolean update_db;
        //Получаем настройки приложения с версией базы данных
        SharedPreferences db_manager = PreferenceManager.
                getDefaultSharedPreferences(context);
        //Если база существует
        if (db_valid) {
            //Считываем версию базы данных
            int db_ver_cur = db_manager.
                    getInt("db_ver", 1);
            //Если версия базы данных в приложении
            if (DATABASE_VERSION <= db_ver_cur) {
                //Меняем контрольную переменную
                update_db = false;
                //Если версия базы в приложении выше
            } else {
                //Удаляем базу данных средствами Android
                context.deleteDatabase(db_name);
                //Меняем контрольную переменную
                update_db = true;
            }
            //Если базы данных нет
        } else {
            //Меняем контрольную переменную
            update_db = true;
        }

        //Если нужно обновить базу данных
        if (update_db) {
            //Устанавливаем базу
            installDatabase(db_name);
        }
    }

}

/*
 * Класс HtmlDatabaseHelper представляет собой помощник для управления базой данных SQLite в приложении.
 * Он обеспечивает взаимодействие с SQLite-базой данных, включая копирование, обновление и выполнение запросов.
 *
 * Основные задачи класса:
 *  1. Подключение к базе данных.
 *  2. Проверка существования таблиц и данных в базе.
 *  3. Копирование базы данных из ресурсов приложения.
 *  4. Выполнение запросов чтения и обновления данных.
 *  5. Поддержка работы с уроками, практикой и вопросами.
 *
 * Краткое описание полей:
 *  - DATABASE_VERSION: Текущая версия базы данных, используется для контроля обновлений базы.
 *  - databaseAssetName: Имя файла базы данных, которое берется из ресурсов приложения.
 *  - context: Контекст текущей активности или приложения, используемый для доступа к ресурсам.
 *
 * Краткое описание методов:
 *  - HtmlDatabaseHelper(Context context): Конструктор, инициализирующий помощник базы данных и
 *    сохраняющий контекст приложения.
 *  - hasTopicTable(): Проверяет наличие таблицы "topic" в базе данных.
 *  - isDatabaseFileValid(String dbName): Проверяет, существует ли файл базы данных и корректен ли он.
 *  - copyAssetToFile(String dbName): Копирует базу данных из ресурсов приложения в файл.
 *  - installDatabase(String dbName): Устанавливает базу данных в приложение.
 *  - onCreate(SQLiteDatabase db): Метод вызывается при создании базы данных. Ничего не делает,
 *    так как база копируется из ресурсов.
 *  - onOpen(SQLiteDatabase db): Выполняется каждый раз при открытии базы и отключает WAL.
 *  - onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion): Метод вызывается при обновлении
 *    версии базы данных. Ничего не делает.
 *  - getTopicsByGroup(int group): Получает список тем (курсов) по группе.
 *  - getTopicTest(int topic_id): Возвращает признак теста для данной темы.
 *  - getNodeEnabled(int node_id): Проверяет, включен ли узел (урок).
 *  - getTopicNodes(int topic_id): Получает список уроков для темы.
 *  - setNodeRating(int node_id, int rating): Устанавливает рейтинг для урока.
 *  - getNodeRating(int node_id): Получает рейтинг для урока.
 *  - enableNode(int node_id): Включает урок и соответствующую тему.
 *  - enableNodesByTopic(int topic_id): Включает все уроки для темы.
 *  - hasPractices(int topic_id): Проверяет, есть ли в теме практические задания.
 *  - getTopicTitle(int topic_id): Возвращает заголовок темы.
 *  - getNodeQuestions(int node_id): Получает вопросы по уроку.
 *  - getQuestionAnswers(int question_id): Получает ответы для конкретного вопроса.
 *  - getNodeDetails(int node_id): Получает информацию об уроке.
 *  - getTopicPractices(int topic_id): Получает список практических заданий для темы.
 *  - getPracticeContent(int practice_id): Получает содержимое практического задания.
 *  - markPracticeCompleted(int practice_id): Помечает практическое задание как выполненное.
 *  - getPracticeTitle(int practice_id): Возвращает заголовок практического задания.
 *  - getPracticeTopicId(int practice_id): Получает идентификатор темы для практики.
 *  - getNextNodeId(int node_id): Возвращает идентификатор следующего урока.
 *  - getNextPracticeId(int practice_id): Возвращает идентификатор следующего практического задания.
 *  - getTopicLabel(int topic_id): Возвращает заголовок темы по ее идентификатору.
 *  - prepareDatabase(String db_name): Подготавливает базу данных, проверяет ее корректность и
 *    при необходимости устанавливает или обновляет.
 */
