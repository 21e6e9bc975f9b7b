/*
 * Shows a live cricket scoreboard that refreshes itself once per second while a network is
 * available. startPolling schedules fetchLiveData on a single-thread executor and moves each tick
 * onto the UI thread. fetchLiveData issues a Retrofit call, and its callback parses two JSON
 * strings taken from the first list element into the score and the run-rate models, then writes
 * them into the views bound by bindViews. The fields lastScore and scoreChanged carry the previous
 * ball between ticks, so updateScoreboard can blink and speak only when the ball changes. The
 * lifecycle callbacks start and stop polling and own the TextToSpeech instance.
 */
package app.ui.match;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads2.BannerAdHelper;
import app.ads2.NetworkChecker;
import app.animation.DampedInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import elrevia.kerliveli.netocricstar.R;
import elrevia.kerliveli.netocricstar.activity.HomeActivity;
import elrevia.kerliveli.netocricstar.model.Jsondata;
import elrevia.kerliveli.netocricstar.model.Jsonruns;
import elrevia.kerliveli.netocricstar.model.MainJsonData;
import elrevia.kerliveli.netocricstar.model.MainJsonRuns;
import elrevia.kerliveli.netocricstar.model.newclasss.GetLiveLinePojo;

/**
 * Every callback below writes to the view fields, so bindViews must have run before the first
 * fetch. onCreateView keeps that order.
 */
public class LivelineFragment extends BaseNetworkFragment {
    public View rootView;
    public NetworkChecker networkChecker;
    public BannerAdHelper adBanner;
    public TextView teamA, teamB, runRate, secondRate, overs, teamBScore, commentary;
    public TextView summary;
    public TextView teamAScore;
    public LinearLayout ballsLayout;
    public TextView favourite, sessionOver, sessionText, sessionBText, title, bowlerTitle, bowlerStatus, strikerName,
            batsmanName, nonStrikerRuns, nonStrikerBalls, strikerRuns, strikerBalls;
    public TextView target;
    public TextView sessionRuns, sessionBalls;
    public TextToSpeech textToSpeech;
    public TextView ballText1, ballText2, ballText3, ballText4, ballText5, ballText6;
    public SwipeRefreshLayout refreshLayout;
    public TextView firstBallScore, secondBallScore, thirdBallScore, fourthBallScore, fifthBallScore, sixthBallScore;
    public ImageView teamAImage, teamBImage, flagImage;
    public TextView teamNameText;
    public Animation commentaryAnimation, overlayAnimation;
    public NestedScrollView scrollView;
    public CardView scoreCard;
    /**
     * fetchLiveData sets this just before it calls updateScoreboard. It is true on the first
     * handled response and whenever the current-ball text differs from lastScore.
     */
    public boolean scoreChanged;
    /**
     * lastTeamFlag caches the team A banner loaded into flagImage, and lastFlagUrl caches the same
     * banner for teamAImage. Because both start empty, the first non-empty banner is always loaded
     * into each image.
     */
    public String lastTeamFlag = "", lastFlagUrl = "";
    public String lastTeamBFlag = "";
    public Context activityContext;
    public String currentScore = "";
    /**
     * An empty value means no response has set a current ball yet, so the next response is treated
     * as a change.
     */
    public String lastScore = "";
    /**
     * startPolling resets this to 72. A server appversion above it stops polling and skips every
     * view update.
     */
    public int threshold;
    /**
     * The executor and refreshTask are created together in startPolling. stopPolling sets only
     * executor back to null.
     */
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> refreshTask;
    public LinearLayout liveBottom;

    /**
     * Only fetchLiveData calls this, and only when the current-ball text is non-empty. It reads
     * the scoreChanged value that was set just before the call.
     */
    public void updateScoreboard(Jsondata oversDetails) {
        commentary.setText(oversDetails.getCurrentBall());
        teamA.setText(oversDetails.getTeamA());
        teamB.setText(oversDetails.getTeamB());
        teamNameText.setText(oversDetails.getTeamA());
        // getString needs the fragment attached to an activity, so the banner load is skipped
        // while the fragment is detached.
        if (getActivity() != null && !TextUtils.isEmpty(oversDetails.getTeamABanner())) {
            // Loading only when the banner value changes keeps the one-second ticks from reloading
            // the same image each time.
            if (!oversDetails.getTeamABanner().equals(lastTeamFlag)) {
                lastTeamFlag = oversDetails.getTeamABanner();
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.flag_icon)
                        .centerCrop()
                        .error(R.drawable.flag_icon);
                Glide.with(activityContext)
                        .load(getString(R.string.TeamImage_Base_Url) + oversDetails.getTeamABanner())
                        .apply(options)
                        .into(flagImage);
            }
        }

        if (oversDetails.getLast6Balls() != null || !TextUtils.isEmpty(oversDetails.getLast6Balls())) {
            // The recent balls arrive dash-separated. For "1-4-W-0" the four parts fill the first
            // four score views, lowercased, and the fifth and sixth views keep whatever text they
            // showed before.
            String[] ballsList = oversDetails.getLast6Balls().split("-");
            if (ballsList.length > 0) {
                firstBallScore.setText(ballsList[0].toLowerCase());
                if (ballsList.length > 1) {
                    secondBallScore.setText(ballsList[1].toLowerCase());
                }

                if (ballsList.length > 2) {
                    thirdBallScore.setText(ballsList[2].toLowerCase());
                }

                if (ballsList.length > 3) {
                    fourthBallScore.setText(ballsList[3].toLowerCase());
                }

                if (ballsList.length > 4) {
                    fifthBallScore.setText(ballsList[4].toLowerCase());
                }

                if (ballsList.length > 5) {
                    sixthBallScore.setText(ballsList[5].toLowerCase());
                }
            }
        }

        // The blink and the speech run only for a new ball. Otherwise clearAnimation stops any
        // blink that is still running.
        if (scoreChanged) {
            if (commentaryAnimation != null) {
                commentaryAnimation.setInterpolator(new DampedInterpolator(0.2, 20));
                commentary.startAnimation(commentaryAnimation);
                String currentRunText = oversDetails.getCurrentBall();
                try {
                    // voiceSwitch is a static field on HomeActivity. Any exception from it or from
                    // a null textToSpeech is caught below, and only the stack trace is printed.
                    if (HomeActivity.voiceSwitch.isChecked()) {

                        // "4-4-4" becomes "4 run". That is no longer a single digit, so it reaches
                        // the else branch and is spoken as it is.
                        if (currentRunText.equalsIgnoreCase("4-4-4")) {
                            currentRunText = "4 run";
                        } else if (currentRunText.equalsIgnoreCase("6-6-6")) {
                            currentRunText = "6 run";
                        }

                        // A bare run count gets " run" appended, so "3" is spoken as "3 run". Any
                        // other text, such as "W", is spoken unchanged.
                        if (currentRunText.equalsIgnoreCase("0") || currentRunText.equalsIgnoreCase("1") ||
                                currentRunText.equalsIgnoreCase("2") || currentRunText.equalsIgnoreCase("3")
                                || currentRunText.equalsIgnoreCase("4") || currentRunText.equalsIgnoreCase("5")
                                || currentRunText.equalsIgnoreCase("6")) {
                            // QUEUE_FLUSH drops any utterance still pending, so only the latest
                            // ball is heard when updates arrive quickly.
                            textToSpeech.speak(currentRunText + " run", TextToSpeech.QUEUE_FLUSH, null);
                        } else {
                            textToSpeech.speak("" + currentRunText, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (commentaryAnimation != null) {
                commentary.clearAnimation();
            }

        }

    }

    /**
     * Binds every view and sets listeners. activityContext is kept for Glide and toasts. The banner is
     * requested only if a network is present at bind time.
     */
    public final void bindViews(View view) {
        // The context is captured once at bind time and later used for Glide, the network checker,
        // the banner and toasts. It is null if the fragment was not attached.
        activityContext = getActivity();
        ballsLayout = view.findViewById(R.id.layout6Balls);
        LinearLayout summaryView = view.findViewById(R.id.liveline_view);
        scrollView = view.findViewById(R.id.scrollView);
        summary = view.findViewById(R.id.summary);
        teamA = view.findViewById(R.id.teama);
        teamB = view.findViewById(R.id.teamb);
        overs = view.findViewById(R.id.overs);
        teamAScore = view.findViewById(R.id.score);
        teamBScore = view.findViewById(R.id.scoreb);
        runRate = view.findViewById(R.id.rate);
        secondRate = view.findViewById(R.id.rateee);
        favourite = view.findViewById(R.id.fav);
        sessionOver = view.findViewById(R.id.sessionover);
        sessionText = view.findViewById(R.id.session);
        sessionBText = view.findViewById(R.id.sessionb);
        sessionRuns = view.findViewById(R.id.sessionrunx);
        sessionBalls = view.findViewById(R.id.sessionballx);
        title = view.findViewById(R.id.title);
        bowlerTitle = view.findViewById(R.id.bowlertitle);
        bowlerStatus = view.findViewById(R.id.bowlerstatus);
        strikerName = view.findViewById(R.id.strikerbatsman);
        batsmanName = view.findViewById(R.id.batsman);
        strikerRuns = view.findViewById(R.id.strikerruns);
        strikerBalls = view.findViewById(R.id.strikerballs);
        nonStrikerRuns = view.findViewById(R.id.nonstrikerruns);
        nonStrikerBalls = view.findViewById(R.id.nonstrikerballs);
        target = view.findViewById(R.id.target);
        ballText1 = view.findViewById(R.id.txtBall1);
        ballText2 = view.findViewById(R.id.txtBall2);
        ballText3 = view.findViewById(R.id.txtBall3);
        ballText4 = view.findViewById(R.id.txtBall4);
        ballText5 = view.findViewById(R.id.txtBall5);
        ballText6 = view.findViewById(R.id.txtBall6);
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        firstBallScore = view.findViewById(R.id.textFirstballScore);
        secondBallScore = view.findViewById(R.id.textSecondballScore);
        thirdBallScore = view.findViewById(R.id.textThirdballScore);
        fourthBallScore = view.findViewById(R.id.textFourthballScore);
        fifthBallScore = view.findViewById(R.id.textFifthballScore);
        sixthBallScore = view.findViewById(R.id.textSixthballScore);
        teamAImage = view.findViewById(R.id.img_teamA);
        teamBImage = view.findViewById(R.id.img_teamB);
        flagImage = view.findViewById(R.id.newImgTeamFlag);
        teamNameText = view.findViewById(R.id.newtextTeamName);
        scoreCard = view.findViewById(R.id.card_view2222);

        commentary = view.findViewById(R.id.textView99);
        // ScrollingMovementMethod lets the commentary text scroll inside its own bounds.
        commentary.setMovementMethod(new ScrollingMovementMethod());

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Let the parent scroll again when the outer scroll view is touched
                commentary.getParent().requestDisallowInterceptTouchEvent(false);
                // Returning false in both listeners leaves the event to normal dispatch. The
                // listeners only toggle whether the parent may intercept it.
                return false;
            }
        });

        commentary.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                commentary.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // The same blink resource is loaded twice, giving commentary and the live indicator
        // separate Animation objects with their own interpolator and running state.
        commentaryAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
        overlayAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);

        // A swipe triggers one extra fetch on top of the polling. The fetch callback ends the
        // spinner through stopRefresh.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchLiveData();
            }
        });
        refreshLayout.setColorSchemeResources(R.color.toolbar1, R.color.colorPrimaryDark, R.color.green2, R.color.teal);

        networkChecker = new NetworkChecker(activityContext);
        adBanner = new BannerAdHelper(activityContext);
        liveBottom = view.findViewById(R.id.livebottom);
        if (networkChecker.isOnline()) {
            adBanner.loadBanner(liveBottom);
        }
    }

    /**
     * A "W" ball gets a red circle with white text and leaves the other views untouched. Any other
     * non-empty ball resets all five other views to a plain gray circle and marks this one yellow.
     * Null or empty shows "-" on a plain circle.
     */
    public void setBallCircle(String ball, TextView currentTextView, TextView[] otherTextViews) {
        int color = 0;
        if (ball != null && ball.length() > 0) {
            currentTextView.setText(ball);
            if (ball.equalsIgnoreCase("W")) {
                currentTextView.setBackgroundResource(R.drawable.circle_background_red);
                color = getResources().getColor(R.color.white);
            } else {
                for (int i = 0; i < otherTextViews.length; i++) {
                    otherTextViews[i].setTextColor(getResources().getColor(R.color.dark_gray_2));
                    otherTextViews[i].setBackgroundResource(R.drawable.circle_background);
                }
                currentTextView.setBackgroundResource(R.drawable.circle_background_yello);
                color = getResources().getColor(R.color.dark_gray_2);
            }
        } else {
            currentTextView.setText("-");
            currentTextView.setBackgroundResource(R.drawable.circle_background);
            color = getResources().getColor(R.color.dark_gray_2);
        }
        // The colour chosen in whichever branch ran is applied here, so every path sets the text
        // colour.
        currentTextView.setTextColor(color);
    }

    /**
     * Indexes 0 to 5 map to ballText1 to ballText6, and each call passes the five remaining views.
     * In order, ["W","1"] first makes ball 1 red, then the second call resets ball 1 to plain gray
     * and makes ball 2 yellow. With ["1","W"], ball 1 stays yellow and ball 2 turns red. Entries
     * past the sixth are ignored.
     */
    public void updateBalls(String[] ballsList) {
        // A non-empty string can still split to nothing. "--".split("-") drops its trailing empty
        // parts and returns a zero-length array.
        if (ballsList.length <= 0) return; // nothing to update

        int length = ballsList.length;

        if (length > 0) {
            setBallCircle(ballsList[0], ballText1, new TextView[]{ballText2, ballText3, ballText4, ballText5, ballText6});
        }
        if (length > 1) {
            setBallCircle(ballsList[1], ballText2, new TextView[]{ballText1, ballText3, ballText4, ballText5, ballText6});
        }
        if (length > 2) {
            setBallCircle(ballsList[2], ballText3, new TextView[]{ballText2, ballText1, ballText4, ballText5, ballText6});
        }
        if (length > 3) {
            setBallCircle(ballsList[3], ballText4, new TextView[]{ballText2, ballText3, ballText1, ballText5, ballText6});
        }
        if (length > 4) {
            setBallCircle(ballsList[4], ballText5, new TextView[]{ballText2, ballText3, ballText4, ballText1, ballText6});
        }
        if (length > 5) {
            setBallCircle(ballsList[5], ballText6, new TextView[]{ballText2, ballText3, ballText4, ballText5, ballText1});
        }
    }

    @Override
    public boolean isNetworkAvailable() {
        // Returns false while the fragment is detached, so callers treat a detached fragment as
        // offline.
        if (getActivity() == null) return false;

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnected();
    }

    /**
     * It is synchronized and calls stopPolling first, so the two calls from onCreateView and then
     * onResume leave a single executor running. With no network at call time nothing is scheduled,
     * and polling stays off until the next startPolling.
     */
    public final synchronized void startPolling() {
        try {
            stopPolling();
            threshold = 72;
            // Poll every second while a network is available
            if (isNetworkAvailable()) {
                try {
                    executor = Executors.newSingleThreadScheduledExecutor();
                    // Each tick runs at a fixed one-second rate with no initial delay. It enqueues
                    // a new request whether or not the previous one has returned.
                    refreshTask = executor.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            // Ticks that fire while the fragment is detached are dropped. The work
                            // is posted to the UI thread because the chain it starts touches
                            // views.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            fetchLiveData();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }, 0, 1, TimeUnit.SECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method only enqueues the request. All parsing and view updates happen in the callback,
     * and offline calls return without a request.
     */
    public void fetchLiveData() {
        if (!isNetworkAvailable()) return;

        // createService is given the base URL from the Base_Url string resource.
        Call<ArrayList<GetLiveLinePojo>> call = createService(getString(R.string.Base_Url)).getLiveLine();
        call.enqueue(new Callback<ArrayList<GetLiveLinePojo>>() {
            @Override
            public void onResponse(Call<ArrayList<GetLiveLinePojo>> call, Response<ArrayList<GetLiveLinePojo>> response) {
                try {
                    // Only HTTP 200 is parsed. Any other code shows the api_error toast, and a
                    // transport failure only ends the refresh spinner.
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        // The first list element holds the match data as a JSON string, parsed
                        // here with Gson. An empty list throws, and the outer catch then only ends
                        // the spinner.
                        MainJsonData mainJsonData = gson.fromJson(response.body().get(0).getJsondata(), MainJsonData.class);

                        // With the threshold at 72, an appversion of 73 stops polling and leaves
                        // every view as it was. A non-numeric appversion throws into the outer
                        // catch.
                        if (Integer.parseInt(mainJsonData.getJsondata().getAppversion()) > threshold) {
                            stopPolling();
                            // isDestroyed exists only from API 17, so older devices check
                            // isFinishing. Returning here also skips the stopRefresh call after
                            // the branch.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                Activity activity = getActivity();
                                if (activity != null && activity.isDestroyed())
                                    return;
                            } else {
                                Activity activity = getActivity();
                                if (activity != null && activity.isFinishing())
                                    return;
                            }
                        } else {
                            Jsondata oversDetails;
                            Jsonruns runsDetails;

                            // Both embedded JSON strings are required. If either one is missing,
                            // the response is ignored and the spinner is left running.
                            if ((response.body().get(0).getJsondata() == null) || (response.body().get(0).getJsonruns() == null)) {
                                return;
                            }
                            gson = new Gson();
                            MainJsonRuns mainJsonRuns = gson.fromJson(response.body().get(0).getJsonruns(), MainJsonRuns.class);
                            oversDetails = mainJsonData.getJsondata();
                            runsDetails = mainJsonRuns.getJsonruns();

                            // With lastScore "1", a new ball "1" sets scoreChanged to false. A new
                            // ball "4" sets it to true and stores "4". An empty current ball keeps
                            // lastScore empty, so the next response counts as a change again.
                            if (lastScore.equalsIgnoreCase("")) {
                                scoreChanged = true;
                                lastScore = oversDetails.getCurrentBall();
                            } else {
                                currentScore = oversDetails.getCurrentBall();
                                if (currentScore.equalsIgnoreCase(lastScore)) {
                                    scoreChanged = false;
                                } else {
                                    scoreChanged = true;
                                    lastScore = oversDetails.getCurrentBall();
                                }
                            }

                            // The score and overs texts and the scoreboard refresh only when the
                            // current ball is non-empty. Otherwise those views keep their earlier
                            // values.
                            if (commentary.getText() != null) {
                                String string = oversDetails.getCurrentBall();
                                if (string.length() > 0) {
                                    teamAScore.setText(oversDetails.getScore());
                                    teamBScore.setText(oversDetails.getScoreB());
                                    overs.setText(oversDetails.getOversA());

                                    updateScoreboard(oversDetails);
                                }
                            }

                            // This is the same team A banner that updateScoreboard loads into
                            // flagImage. It is cached separately in lastFlagUrl for teamAImage.
                            if (getActivity() != null && !TextUtils.isEmpty(oversDetails.getTeamABanner())) {
                                if (!oversDetails.getTeamABanner().equals(lastFlagUrl)) {
                                    lastFlagUrl = oversDetails.getTeamABanner();
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.drawable.flag_icon)
                                            .centerCrop()
                                            .error(R.drawable.flag_icon);
                                    Glide.with(activityContext)
                                            .load(getString(R.string.TeamImage_Base_Url) + oversDetails.getTeamABanner())
                                            .apply(options)
                                            .into(teamAImage);
                                }
                            }

                            if (getActivity() != null) {
                                // Unlike team A, the team B banner is not checked for emptiness.
                                // Only a change from lastTeamBFlag triggers a reload.
                                if (!oversDetails.getTeamBBanner().equals(lastTeamBFlag)) {
                                    lastTeamBFlag = oversDetails.getTeamBBanner();
                                    RequestOptions options = new RequestOptions()
                                            .placeholder(R.drawable.flag_icon)
                                            .centerCrop()
                                            .error(R.drawable.flag_icon);
                                    Glide.with(activityContext)
                                            .load(getString(R.string.TeamImage_Base_Url) + oversDetails.getTeamBBanner())
                                            .apply(options)
                                            .into(teamBImage);
                                }
                            }

                            // The title is cut at the first "|", so "Final|T20" shows "Final". A
                            // title without "|" makes indexOf return -1, substring then throws,
                            // and every update after this line is skipped for this response.
                            title.setText(oversDetails.getTitle().substring(0, oversDetails.getTitle().indexOf("|")));

                            // The batsman text is "striker|other". For "A|B", strikerName shows A
                            // and batsmanName shows B.
                            strikerName.setText(oversDetails.getBatsman().substring(0, oversDetails.getBatsman().indexOf("|")));
                            batsmanName.setText(oversDetails.getBatsman().substring(oversDetails.getBatsman().indexOf("|") + 1));

                            // The batsman score is "runs|balls", each side comma-separated. For
                            // "12,30|10,25", the runs part is "12,30", so the non-striker shows 12
                            // and the striker 30. With one batsman ("12|10") only the non-striker
                            // is set.
                            String string = oversDetails.getBatsmanScore().substring(0, oversDetails.getBatsmanScore().indexOf("|"));
                            if (string != null) {
                                if (string.length() > 0) {
                                    String[] runsSet = string.split(",");
                                    if (runsSet.length > 0) {
                                        if (runsSet[0] != null) nonStrikerRuns.setText(runsSet[0]);
                                        if (runsSet.length > 1) strikerRuns.setText(runsSet[1]);

                                        // The score card is shown whenever the runs part splits
                                        // into at least one element.
                                        scoreCard.setVisibility(View.VISIBLE);
                                    } else {
                                        scoreCard.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // The balls part is everything after the first "|" in the batsman
                            // score.
                            String ballsString = oversDetails.getBatsmanScore().substring(oversDetails.getBatsmanScore().indexOf("|") + 1);

                            if (ballsString != null) {
                                if (ballsString.length() > 0) {
                                    // The checks use the runs part, the shown values come from the balls part
                                    String[] checkSet = string.split(",");
                                    if (checkSet.length > 0) {
                                        if (checkSet[0] != null)
                                            nonStrikerBalls.setText(ballsString.split(",")[0]);
                                        if (checkSet.length > 1)
                                            strikerBalls.setText(ballsString.split(",")[1]);
                                    }
                                }
                            }

                            // The label is set on every response because the bowler title view
                            // gets no text anywhere else.
                            bowlerTitle.setText("Bowler");
                            bowlerStatus.setText(oversDetails.getBowler());

                            // The target line is hidden when totalballs is null, empty or "0". A
                            // value of "00" leaves the visibility as it was.
                            if (oversDetails.getTotalballs() == null) {
                                target.setVisibility(View.GONE);
                            } else if (oversDetails.getTotalballs().equalsIgnoreCase("")) {
                                target.setVisibility(View.GONE);
                            } else if (oversDetails.getTotalballs().equalsIgnoreCase("0")) {
                                target.setVisibility(View.GONE);
                            } else if (!oversDetails.getTotalballs().equalsIgnoreCase("00")) {
                                target.setVisibility(View.VISIBLE);
                                try {
                                    // Runs needed are the runs in scoreb minus the runs in score,
                                    // plus one. For "150/6" and "120/3" that is 150 - 120 + 1 =
                                    // 31. The inputs are read back from the views, so they may be
                                    // left over from an earlier response.
                                    int runToget = (Integer.parseInt(teamBScore.getText().toString().substring(0, teamBScore.getText().toString().indexOf("/")))
                                            - (Integer.parseInt(teamAScore.getText().toString().substring(0, teamAScore.getText().toString().indexOf("/"))))) + 1;

                                    // Balls left are totalballs minus the bowled balls taken from
                                    // overs. With totalballs "120" and overs "15.2", that is 120 -
                                    // (15 * 6 + 2) = 28. Any parse failure only prints a stack
                                    // trace.
                                    int balls = Integer.parseInt(oversDetails.getTotalballs()) - ((Integer.parseInt(overs.getText().toString().substring(0, overs.getText().toString().indexOf("."))) * 6) + Integer.parseInt(overs.getText().toString().substring(overs.getText().toString().indexOf(".") + 1)));

                                    target.setText(oversDetails.getTeamA() + " needs " + runToget + " runs in " + balls + " balls to win");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // The rate and session fields come from the second embedded JSON
                            // string.
                            runRate.setText(runsDetails.getRate());
                            secondRate.setText(runsDetails.getRateB());
                            sessionText.setText(runsDetails.getSession());
                            sessionBText.setText(runsDetails.getSessionB());
                            sessionOver.setText(runsDetails.getSessionOver());
                            favourite.setText(runsDetails.getFavourite());
                            // A null summary throws here. The outer catch then skips the ball
                            // strip and live indicator updates below.
                            summary.setText(runsDetails.getSummary().trim());
                            sessionRuns.setText(runsDetails.getSessionRuns());
                            sessionBalls.setText(runsDetails.getSessionBalls());
                            String[] ballsList = null;
                            string = oversDetails.getLast6Balls();
                            if (string != null) {
                                if (string.length() > 0) {
                                    ballsList = string.split("-");
                                    // setBallCircle calls getResources, so the ball circles are
                                    // updated only while the fragment is attached.
                                    if (getActivity() != null) updateBalls(ballsList);
                                }
                            }
                            // A bowler value of "0" hides the ball strip and HomeActivity's live
                            // indicator. Any other value shows both and blinks the indicator.
                            if (oversDetails.getBowler().equalsIgnoreCase("0")) {
                                ballsLayout.setVisibility(View.GONE);
                                // The live indicator is a static view on HomeActivity, reached
                                // through its static instance. runOnUiThread runs the block at
                                // once when already on the UI thread.
                                HomeActivity.instance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HomeActivity.liveIndicator.clearAnimation();
                                        HomeActivity.liveIndicator.setVisibility(View.GONE);
                                    }
                                });
                            } else {
                                ballsLayout.setVisibility(View.VISIBLE);


                                HomeActivity.instance.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        HomeActivity.liveIndicator.setVisibility(View.VISIBLE);

                                        if (overlayAnimation != null) {
                                            overlayAnimation.setInterpolator(new DampedInterpolator(0.1, 15));
                                            HomeActivity.liveIndicator.startAnimation(overlayAnimation);
                                        }
                                    }
                                });

                            }
                        }
                    } else {
                        // Any non-200 response shows a toast through the shared activity context.
                        showToast(activityContext, getString(R.string.api_error));
                    }
                    // The spinner is ended after every handled response, including the early
                    // returns that skip view updates.
                    stopRefresh(refreshLayout);
                } catch (Exception e) {
                    stopRefresh(refreshLayout);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ArrayList<GetLiveLinePojo>> call, Throwable t) {
                // A failed request only ends the spinner. Polling continues, and the next tick
                // tries again.
                stopRefresh(refreshLayout);
            }
        });
    }

    /**
     * shutdownNow together with cancel(true) stops the running task. Setting executor to null
     * makes a repeated call do nothing. refreshTask keeps its old reference, so it is only used
     * while executor is set.
     */
    public void stopPolling() {
        if (executor != null) {
            refreshTask.cancel(true);
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, because the fragment
        // framework adds it.
        rootView = inflater.inflate(R.layout.activity_liveline_sample, container, false);
        try {
            // Views are bound before polling starts because every tick writes to them. A failure
            // in either call is only printed, and the inflated view is still returned.
            bindViews(rootView);
            startPolling();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        // Polling and speech both stop while the fragment is paused. onResume builds a new
        // TextToSpeech, since a shut-down instance cannot be reused.
        stopPolling();
        if (textToSpeech != null) textToSpeech.shutdown();
        super.onPause();
    }

    @Override
    public void onResume() {
        startPolling();
        // UK English is set only after initialisation succeeds. A new engine is created on every
        // resume.
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // This stops polling again after onPause. When the executor is already null, stopPolling
        // returns without doing anything.
        stopPolling();
    }
}
