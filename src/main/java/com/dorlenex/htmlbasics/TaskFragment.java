/*
 * Editor tab for one practice. It loads the starting HTML and a JSON task list for the host
 * PracticeActivity's practice, adds one row per task, and wires tag buttons, a validate button, a
 * reset button and an interstitial ad. checkAnswers strips whitespace from the user's HTML and
 * tests it against each task's regex. It marks each row with a pass or fail icon, and when all
 * pass it records completion and offers the next practice. onViewCreated must run first, because
 * it sets htmlInput, expectedAsserts and taskCount. The static ad counter is shared with
 * NextTaskListener.
 */
package com.dorlenex.htmlbasics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskFragment extends Fragment {
    /**
     * Regex for each task, in the same order as the task rows and their view ids.
     */
    String[] expectedAsserts;
    Context context;
    EditText htmlInput;
    /**
     * Number of tasks that checkAnswers tests; it is 0 when the practice has no task JSON.
     */
    int taskCount;
    /**
     * Starting HTML from the database; it is put into the editor when the view is created.
     */
    String sourceHtml;
    int practiceId;
    /**
     * The caret position after a tag button's insert, kept by the InsertSymbolListeners.
     */
    int caretPosition;
    InterstitialAd interstitialAd;
    SharedPreferences prefs;
    /**
     * Number of opened tasks needed between two interstitial ads.
     */
    static int adThreshold = 3;
    /**
     * Static, so every TaskFragment and NextTaskListener share one counter; it is also saved as
     * "counterAd".
     */
    static int adCounter = 0;

    public static boolean matchesRegex(String text, String regex) {
        // Spaces are removed from the regex and case is ignored, and find() matches anywhere in
        // the text. For example, the assert "< h1 >" becomes "<h1>" and matches "<H1>Title</H1>".
        return Pattern.compile(regex.replace(" ", ""), Pattern.CASE_INSENSITIVE).matcher(text).find();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.context = this.getContext();
        return layoutInflater.inflate(R.layout.tab_html, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        HtmlDatabaseHelper htmlDatabaseHelper = new HtmlDatabaseHelper(this.context);
        if (this.getActivity() != null) {
            // The host must be a PracticeActivity; the practice id is read from it rather than
            // from arguments.
            this.practiceId = ((PracticeActivity) this.getActivity()).practiceId;
            ArrayList<String> practiceContent = htmlDatabaseHelper.getPracticeContent(this.practiceId);
            // Index 0 holds the starting HTML and index 1 the task JSON, which may be null.
            this.sourceHtml = practiceContent.get(0);
            String taskJson = practiceContent.get(1);
            LinearLayout taskLayout = this.getActivity().findViewById(R.id.task);
            if (taskJson != null) {
                try {
                    // Expects an object like {"task":[{"string":text,"assert":regex}, ...]}.
                    JSONArray jsonArray = new JSONObject(taskJson).getJSONArray("task");
                    this.expectedAsserts = new String[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String taskText = jsonObject.getString("string");
                        LinearLayout linearLayout = (LinearLayout) this.getLayoutInflater().inflate(R.layout.task_item, null);
                        // the row's id is its task index, looked up again in checkAnswers()
                        linearLayout.setId(i);
                        ((TextView) linearLayout.findViewById(R.id.task_text)).setText(taskText);
                        taskLayout.addView(linearLayout);
                        this.expectedAsserts[i] = jsonObject.getString("assert");
                        // Only tasks with both their text and regex are counted, and so checked.
                        this.taskCount = i + 1;
                    }
                } catch (JSONException e) {
                    // On a parse error, rows already added stay on screen and an error message
                    // goes below them.
                    TextView textView = new TextView(this.context);
                    textView.setText(R.string.JSON);
                    taskLayout.addView(textView);
                }
            }
            this.htmlInput = this.getActivity().findViewById(R.id.HTML);
            this.htmlInput.setText(this.sourceHtml);
            Button tagButton1 = this.getActivity().findViewById(R.id.tag1);
            tagButton1.setOnClickListener(new InsertSymbolListener(this, tagButton1));
            Button tagButton2 = this.getActivity().findViewById(R.id.tag2);
            tagButton2.setOnClickListener(new InsertSymbolListener2(this, tagButton2));
            Button tagButton3 = this.getActivity().findViewById(R.id.tag3);
            tagButton3.setOnClickListener(new InsertSymbolListener3(this, tagButton3));
            Button validateButton = this.getActivity().findViewById(R.id.validate);
            validateButton.setOnClickListener(new ExerciseRunClickListener(this));
            Button resetButton = this.getActivity().findViewById(R.id.reset);
            resetButton.setOnClickListener(new ExerciseResetClickListener(this));
            this.interstitialAd = new InterstitialAd(this.context);
            this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.InterstitialAdId));
            this.interstitialAd.loadAd(new AdRequest.Builder().build());
            this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
            // The saved count replaces the static value, so pacing continues from the last stored
            // click.
            adCounter = this.prefs.getInt("counterAd", 0);
        }
    }

    void checkAnswers() {
        boolean[] results = new boolean[this.taskCount];
        // Input is compared with its line breaks and spaces removed, so "<p> Hi </p>" is tested as
        // "<p>Hi</p>".
        String html = this.htmlInput.getText().toString();
        html = html.replace("\n", "");
        html = html.replace("\r", "");
        html = html.replace(" ", "");
        for (int i = 0; i < this.taskCount; ++i) {
            results[i] = TaskFragment.matchesRegex(html, this.expectedAsserts[i]);
        }
        for (int n = 0; n < this.taskCount; ++n) {
            // Rows are only marked while the fragment is attached; results are still computed.
            if (this.getActivity() == null) continue;
            // Finds the row through the id it was given in onViewCreated, which is its task index.
            ImageView imageView = this.getActivity().findViewById(n).findViewById(R.id.task_icon);
            if (results[n]) {
                imageView.setImageResource(R.drawable.ic_ok);
                imageView.setColorFilter(this.context.getResources().getColor(R.color.primary));
                continue;
            }
            imageView.setImageResource(R.drawable.ic_error);
            imageView.setColorFilter(this.context.getResources().getColor(R.color.accent));
        }
        // With taskCount 0 nothing fails, so the success dialog still appears.
        boolean allPassed = true;
        for (int n = 0; n < this.taskCount; ++n) {
            if (results[n]) continue;
            allPassed = false;
        }
        if (allPassed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setTitle(R.string.congratulation);
            builder.setCancelable(true);
            builder.setView(LayoutInflater.from(this.context).inflate(R.layout.dialog_success, null));
            HtmlDatabaseHelper htmlDatabaseHelper = new HtmlDatabaseHelper(this.context);
            // Completion is stored before the next practice is looked up, so the practice list
            // shows it as done.
            htmlDatabaseHelper.markPracticeCompleted(this.practiceId);
            int nextId = htmlDatabaseHelper.getNextPracticeId(this.practiceId);
            // The next-task button appears only when a next practice exists, meaning a positive
            // id; cancel is always offered.
            if (nextId > 0) {
                String nextTitle = htmlDatabaseHelper.getPracticeTitle(nextId);
                builder.setPositiveButton(R.string.nextTask, new NextTaskListener(this, nextId, nextTitle));
            }
            builder.setNegativeButton(R.string.cancel, new CancelListener(this));
            builder.show();
        }
    }
}
