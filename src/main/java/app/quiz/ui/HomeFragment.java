/*
 * Shows one category's weekly activity. The bundle's "title" and "data" (per-day answer counts,
 * Monday first) drive the title, a "+N answered this week" total, seven day labels and a rounded
 * bar chart. Users whose paidType is "1" get the unlock button hidden and its gap pulled in. Start
 * and unlock clicks go to StartButtonListener and UnlockButtonListener. These read this fragment's
 * public fields, which are set in onViewCreated before the listeners are attached.
 */
package app.quiz.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.quiz.model.UserInfo;
import app.ui.view.RoundedBarRenderer;

import com.cx.preregmaster.MainActivity;
import com.cx.preregmaster.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    public TextView graphTitle;
    public BarChart chart;
    public Button startButton;
    public TextView answeredCount;
    public Button unlockButton;

    /**
     * Host activity, set in onViewCreated; the button listeners call its startCategory and
     * loadProducts.
     */
    public MainActivity activity;
    /**
     * Category title from the arguments; StartButtonListener matches it against category names.
     */
    public String category;
    /**
     * Per-day counts from the arguments. Indices 0 to 6 are read below, so fewer than seven
     * entries throw.
     */
    public ArrayList<Integer> answers;

    /**
     * The bundle must hold a "title" string and an integer list "data", both read in
     * onViewCreated.
     */
    public static HomeFragment newInstance(Bundle bundle) {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        graphTitle = view.findViewById(R.id.graph_title);
        chart = view.findViewById(R.id.chart);
        startButton = view.findViewById(R.id.start);
        answeredCount = view.findViewById(R.id.answered_count);
        unlockButton = view.findViewById(R.id.unlock);

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        Bundle bundle = getArguments();
        // Arguments are assumed present; getArguments() is null unless they were set, as
        // newInstance does.
        category = bundle.getString("title");
        answers = bundle.getIntegerArrayList("data");

        // INVISIBLE still keeps the button's slot in the layout, so the negative margins of 30
        // pixels shrink the gap it leaves.
        if (UserInfo.empty.paidType.equalsIgnoreCase("1")) {
            unlockButton.setVisibility(View.INVISIBLE);

            ViewGroup.MarginLayoutParams params =
                    ((ViewGroup.MarginLayoutParams) unlockButton.getLayoutParams());
            params.topMargin = -30;
            params.bottomMargin = -30;
        }

        graphTitle.setText(category);
        // Sums every entry. For example, [2,0,3,0,0,1,0] gives 6 and the text "+6  answered this
        // week".
        int answeredQuestions = 0;
        for (int value : answers) {
            answeredQuestions += value;
        }
        String stringCount = "+" + answeredQuestions + "  answered this week";
        answeredCount.setText(stringCount);

        // Custom renderer that draws the bars with rounded corners of radius 40.
        RoundedBarRenderer roundedBarRenderer = new RoundedBarRenderer(chart, chart.getAnimator(),
                chart.getViewPortHandler());
        roundedBarRenderer.radius = 40;
        chart.setRenderer(roundedBarRenderer);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setTextColor(Color.WHITE);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisRight().setTextColor(Color.WHITE);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setScaleEnabled(false);

        //make bigger bar chart in one size
        chart.setScaleX(1.12f);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setDrawGridLines(false);
        // Label i names bar i, so bar 0 is shown as Mon.
        String[] days = new String[]{"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
        xAxis.setValueFormatter(new IndexAxisValueFormatter(days));

        chart.animateY(1500);

        // requireView() is the view passed to this method, so these lookups match
        // view.findViewById.
        TextView mon = requireView().findViewById(R.id.mon);
        TextView tue = requireView().findViewById(R.id.tue);
        TextView wed = requireView().findViewById(R.id.wed);
        TextView thu = requireView().findViewById(R.id.thu);
        TextView fri = requireView().findViewById(R.id.fri);
        TextView sat = requireView().findViewById(R.id.sat);
        TextView sun = requireView().findViewById(R.id.sun);

        // Each bar's x is its index in answers, lining up with the day labels.
        final ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < answers.size(); i++) {
            float val = answers.get(i);
            values.add(new BarEntry(i, val));
        }
        // Fixed indices 0 to 6 need at least seven entries, else get throws
        // IndexOutOfBoundsException.
        mon.setText(String.valueOf(answers.get(0)));
        tue.setText(String.valueOf(answers.get(1)));
        wed.setText(String.valueOf(answers.get(2)));
        thu.setText(String.valueOf(answers.get(3)));
        fri.setText(String.valueOf(answers.get(4)));
        sat.setText(String.valueOf(answers.get(5)));
        sun.setText(String.valueOf(answers.get(6)));

        // If the chart already holds a data set, its values are replaced in place and the chart is
        // told to recompute. Otherwise a new single-set data object is built.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = chart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            set1.notifyDataSetChanged();
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(values, "Data");
            // One colour for every bar, and values above the bars are hidden.
            int[] colors = new int[]{ContextCompat.getColor(getActivity(), R.color.colorPrimary)};
            set1.setColors(colors);
            set1.setValueTextSize(9f);
            set1.setDrawValues(false);

            ArrayList<BarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            // Each bar is 0.45 of the one-unit spacing between x positions. setFitBars adds half a
            // bar width to each end of the x range so the edge bars are drawn whole.
            data.setBarWidth(0.45f);
            chart.setData(data);
            chart.setFitBars(true);
        }

        // Forces a redraw with the new data.
        chart.invalidate();

        // Attached last, after category and activity are set, since both listeners read them on
        // click.
        startButton.setOnClickListener(new StartButtonListener(this));
        unlockButton.setOnClickListener(new UnlockButtonListener(this));
    }

}
