/*
 * Runs one race of a math game: a canvas draws the player and a computer runner passing bars, and
 * layouts stacked over it show a question with four answer buttons. onCreate loads the role
 * bitmaps and stacks the layouts. loadView sets the per-level speeds and starts a one-second
 * countdown timer, whose ticks reach the views through handler. setAnswer builds each question so
 * that the correct choice sits at button index iMark, which answer() compares with the tapped
 * button. Race speed lives in static idecrease fields of the sprite classes, so every pause, back,
 * purchase and resume path sets them together with the two runners' iState; onResume reads the
 * static iIntoState to advance, replay or leave.
 */
package cn.solrelin.entertainment.sohu.mathblaster.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.solrelin.android.pay.common.OnPayFinishListener;
import cn.solrelin.android.pay.sohu.EMSohuPayManager;
import cn.solrelin.entertainment.sohu.mathblaster.MathBlasterAPP;
import cn.solrelin.entertainment.sohu.mathblaster.R;
import cn.solrelin.entertainment.sohu.mathblaster.SoundManager;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RunCanvas;
import cn.solrelin.entertainment.sohu.mathblaster.canvas.RunThread;
import cn.solrelin.entertainment.sohu.mathblaster.customcontrol.MyButton;
import cn.solrelin.entertainment.sohu.mathblaster.customcontrol.MyTextView;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.BarSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.BrinjaulPersonSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.FinishingLineSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.PCSprite;
import cn.solrelin.entertainment.sohu.mathblaster.sprite.RunSprite;
import cn.solrelin.entertainment.sohu.mathblaster.util.SetSort;
import cn.solrelin.entertainment.sohu.mathblaster.util.Util;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PlayActivity extends Activity {
    /**
     * Level number copied from iPlaylevel in loadView. onResume compares it with the saved level
     * to unlock the next one, so it stays the level just raced even while setLevelNine briefly
     * changes iPlaylevel.
     */
    private int iLevel;
    /**
     * Index 0 to 3 of the button that holds the correct answer for the current question. setAnswer
     * writes it before or while filling the buttons, and answer() compares the tapped index with
     * it.
     */
    private int iMark;
    /**
     * Passed as the iShowDialog extra to DialogActivity: 1 when the computer wins, 2 when the
     * player wins.
     */
    private static final int DIALOG_PCWIN = 1;
    private static final int DIALOG_BPWIN = 2;

    /**
     * setAnswer shows this container after it fills the plain buttons in btnlist. It shows
     * lay_Answer2 instead after setAnawer, setAnawer2 or setAnawer3 fill the MyButton choices.
     */
    private LinearLayout lay_Answer;

    private LinearLayout lay_Answer2;
    private TextView txt_jinshouzhi_count;
    /**
     * Cached copy of the stored jinshouzhi count, used for the label. mClick reads it again from
     * the application object before each use, so the stored value decides.
     */
    private int ijinshouzhi_count;
    private ImageView img_Ready;

    private Button btn_jinshouzhi;
    private TextView txt_Question;
    private MyTextView myTextView;
    private ImageView img_btnbg;
    private Util util;
    /**
     * Created anew by each loadView. The reload paths in onResume cancel the old timer first and
     * onDestroy cancels the last one, so an old countdown does not keep ticking next to a new one.
     */
    private Timer timer;
    // countdown 3..0, then -1 once the race has started
    private int iTime;
    /**
     * Screen density copied from the application in onCreate. Every question text size is
     * multiplied by it, and the RunCanvas constructor receives it.
     */
    public static float fDensity;
    /**
     * Score for the current race. setScore raises it for a correct answer or a spent jinshouzhi,
     * both win messages send it to DialogActivity, and every reload in onResume sets it back to 0.
     */
    public int iScore;
    private Typeface ty;
    private SetSort setSort;
    /**
     * Width in pixels of the first player run frame, read only after decodeArrBmp has filled
     * bmpBP1.
     */
    public float PICTURE_WIDTH;
    private Button btn_Answer1;
    private Button btn_Answer2;
    private Button btn_Answer3;
    private Button btn_Answer4;
    private Button btn_pause;
    /**
     * The four plain answer buttons in order, so list index i is button i+1 and matches the index
     * that answer() receives. loadView builds a new list on each load so a replay does not append
     * the buttons twice.
     */
    private ArrayList<Button> btnlist;

    private MyButton mybtn_Answer1;
    private MyButton mybtn_Answer2;
    private MyButton mybtn_Answer3;
    private MyButton mybtn_Answer4;
    /**
     * The four MyButton answer buttons, in the same index order as btnlist and rebuilt by loadView
     * for the same reason.
     */
    private ArrayList<MyButton> mybtnlist;

    /**
     * Level 1 to 9, first read from the intent and advanced by onResume. setLevelNine overwrites
     * it with 1 to 8 while it builds one question, and its callers then write 9 back.
     */
    public int iPlaylevel;
    /**
     * Question category from the intent that picks the setAnswer branch, 1 to 12. onResume moves
     * to the next category after level 9.
     */
    public int iPlaysort;
    /**
     * Per-level value loaded into PCSprite.idecrease each time the race starts or resumes. It is 0
     * at level 1.
     */
    public float fSpeed;
    /**
     * Distinct numbers from pciError: four of them for levels 1 to 3, 8 and 9, and three for
     * levels 4 to 7.
     */
    public int[] iError;
    private SoundManager mSoundMgr;
    private RunCanvas view;
    /**
     * Gate for the countdown timer: ticks do nothing while it is false. loadView sets it true and
     * the last countdown tick sets it false. Losing window focus also clears it, so the countdown
     * halts while the screen is covered.
     */
    private boolean bTimeRun;
    public Bitmap bmpBG; // back groud
    public Bitmap bmpBP; // player
    public Bitmap bmpPC; // computer
    public Bitmap bmpBP1[]; // player run
    public Bitmap bmpBP2[]; // player jump
    public Bitmap bmpBP3[]; // player jump failed
    public Bitmap bmpBP4[]; // player stand
    public Bitmap bmpPC1[]; // computer run
    public Bitmap bmpPC2[]; // computer jump
    public Bitmap bmpPC3[]; // computer jump failed
    public Bitmap bmpPC4[]; // computer stand
    public Bitmap bmpBAR1; // bar
    public Bitmap bmpBAR2; // bar
    public Bitmap bmpBAR_DOWN; // jumpdown bar
    public Bitmap bmpFinish; // finish bar

    /**
     * Copied by loadView from the LEVELn_ANSWER_QUESTION_SPACE table. It rises by about 39 per
     * level, from 313 at level 1 to 625 at level 9.
     */
    public float fAnswer_Question_Space;
    /**
     * Pool of candidate numbers for pciError, rebuilt from 1 to 10 on each call.
     */
    private ArrayList<Integer> list;
    /**
     * Distractor values for setAnswer. When four are drawn, only the entries at slots other than
     * iMark are shown. When three are drawn, they fill the three wrong buttons in the order each
     * case writes them.
     */
    private int[] iAnswer;
    /**
     * Starts at 0, which onPause treats the same as 100: leaving the activity then pauses the
     * game.
     */
    private int iLeaveFlag;
    private String sRole;
    private String sPCRole;

    /**
     * Value given to PCSprite.idecrease for each level. RunSprite, BarSprite and
     * FinishingLineSprite always get 2.5 whenever this class starts or resumes the race.
     */
    private static final float LEVEL1_SPEED = 0F;
    private static final float LEVEL2_SPEED = 0.025F;
    private static final float LEVEL3_SPEED = 0.05F;
    private static final float LEVEL4_SPEED = 0.075F;
    private static final float LEVEL5_SPEED = 0.1F;
    private static final float LEVEL6_SPEED = 0.12F;
    private static final float LEVEL7_SPEED = 0.14F;
    private static final float LEVEL8_SPEED = 0.15F;
    private static final float LEVEL9_SPEED = 0.16F;
    public static final float LEVEL1_ANSWER_QUESTION_SPACE = 313F;
    public static final float LEVEL2_ANSWER_QUESTION_SPACE = 352F;
    public static final float LEVEL3_ANSWER_QUESTION_SPACE = 390F;
    public static final float LEVEL4_ANSWER_QUESTION_SPACE = 430F;
    public static final float LEVEL5_ANSWER_QUESTION_SPACE = 469F;
    public static final float LEVEL6_ANSWER_QUESTION_SPACE = 508F;
    public static final float LEVEL7_ANSWER_QUESTION_SPACE = 547F;
    public static final float LEVEL8_ANSWER_QUESTION_SPACE = 586F;
    public static final float LEVEL9_ANSWER_QUESTION_SPACE = 625F;
    /**
     * Value written to a bar's iType by the jump-failed handlers.
     */
    public static final int TYPE_DOWN = 2;
    /**
     * Values of the static iIntoState that onResume acts on. onCreate starts with
     * INTO_STATE_LEVEL, which onResume leaves untouched.
     */
    public static final int INTO_STATE_LEVEL = 0;// level
    public static final int INTO_STATE_NEXTLEVEL = 1;// next level
    public static final int INTO_STATE_PC_BACKLEVLE = 2;// back level
    public static final int INTO_STATE_REPLAY = 3;// play agin

    public static final int INTO_STATE_PLAYER_BACKLEVLE = 4;// back level
    public static final int INTO_STATE_CONTINUE = 5;// continue play

    /**
     * Application object that holds the density, the saved level per category, the jinshouzhi
     * count and the paid flag.
     */
    private MathBlasterAPP app;
    /**
     * Static and public, so code outside this instance can set it before the next onResume. The
     * reload branches in onResume put it back to INTO_STATE_LEVEL so that a later resume does not
     * reload again.
     */
    public static int iIntoState;

    /**
     * Message codes for handler. This class itself sends only MSG_READY, from the countdown timer,
     * and MSG_GAME_PAUSE, from the pause button and onPause.
     */
    public static final int MSG_ANSWER = 1;
    public static final int MSG_NO_ANSWER = 2;
    public static final int MSG_PLAYER_JUMP_FAILED = 3;
    public static final int MSG_PC_JUMP_FAILED = 4;
    public static final int MSG_PC_WIN_SHOW = 5;
    public static final int MSG_PLAYER_WIN_SHOW = 6;
    public static final int MSG_READY = 7;
    public static final int MSG_ACCLAIM_START = 8;
    public static final int MSG_ACCLAIM_STOP = 9;
    public static final int MSG_DOWN_START = 10;
    public static final int MSG_GAME_PAUSE = 11;

    private static final int MSG_GAME_SHOWRESULT = 12;

    /**
     * Localized words loaded once in onCreate and joined into question text. sMaximum and sMinimum
     * are also used alone as whole questions.
     */
    private String sMaximum;
    private String sMinimum;
    private String sGirth;
    private String sArea;
    private String sOf;
    private String sRise;
    private String sIsorof;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sMaximum = getResources().getString(R.string.maximum);
        sMinimum = getResources().getString(R.string.minimum);
        sGirth = getResources().getString(R.string.girth);
        sArea = getResources().getString(R.string.area);
        sOf = getResources().getString(R.string.of);
        sRise = getResources().getString(R.string.rise);
        sIsorof = getResources().getString(R.string.isorof);

        // A fresh race starts in INTO_STATE_LEVEL, so the first onResume after onCreate does
        // nothing extra.
        iIntoState = INTO_STATE_LEVEL;
        // Both default to -1. With -1, no level branch in loadView and no category branch in
        // setAnswer matches.
        iPlaylevel = getIntent().getIntExtra("iPlaylevel", -1);
        iPlaysort = getIntent().getIntExtra("iPlaysort", -1);
        sRole = getIntent().getStringExtra("sRole");

        sPCRole = getIntent().getStringExtra("sPCRole");

        util = new Util();
        app = (MathBlasterAPP) getApplicationContext();
        fDensity = app.fDensity;
        /* player sound */
        mSoundMgr = SoundManager.getInstance();
        mSoundMgr.loadResouse(this);
        /* question and answer generator */
        setSort = new SetSort(this);
        /* ziku */
        ty = Typeface.createFromAsset(getAssets(), "ArialBlack.ttf");
        // Shown in the label. While it is 0 the button stays clickable below so that a tap leads
        // to the purchase path.
        ijinshouzhi_count = app.getJinShouzhi();
        Resources res = getResources();
        // Builds a drawable name such as R_up_04 for a role string R, where %02d pads the index to
        // two digits, then looks up the id by name. Every role therefore needs its own set of
        // numbered images.
        String sID = String.format("%s%02d", sRole + "_up_", 4);
        int iRes = res.getIdentifier(sID, "drawable", this.getPackageName());

        String sPCID = String.format("%s%02d", sPCRole + "_up_", 4);
        int iPCRes = res.getIdentifier(sPCID, "drawable", this.getPackageName());

        // BackGroud
        bmpBG = BitmapFactory.decodeResource(this.getResources(), R.drawable.bg);
        bmpBAR1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bar1);
        bmpBAR2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.bar2);
        bmpBAR_DOWN = BitmapFactory.decodeResource(this.getResources(), R.drawable.bar3);
        bmpFinish = BitmapFactory.decodeResource(this.getResources(), R.drawable.finish);
        bmpBP = BitmapFactory.decodeResource(res, iRes);

        bmpPC = BitmapFactory.decodeResource(res, iPCRes);

        // Frames per animation: 10 run, 9 jump, 8 jump-failed and 5 stand. decodeArrBmp loads
        // exactly as many images as each array has slots, numbered from 00.
        bmpBP1 = new Bitmap[10];
        bmpBP2 = new Bitmap[9];
        bmpBP3 = new Bitmap[8];
        bmpBP4 = new Bitmap[5];

        bmpPC1 = new Bitmap[10];
        bmpPC2 = new Bitmap[9];
        bmpPC3 = new Bitmap[8];
        bmpPC4 = new Bitmap[5];


        decodeArrBmp(bmpBP1, sRole + "_run_");
        decodeArrBmp(bmpBP2, sRole + "_jump_");
        decodeArrBmp(bmpBP3, sRole + "_jumpf_");
        decodeArrBmp(bmpBP4, sRole + "_up_");

        decodeArrBmp(bmpPC1, sPCRole + "_run_");
        decodeArrBmp(bmpPC2, sPCRole + "_jump_");
        decodeArrBmp(bmpPC3, sPCRole + "_jumpf_");
        decodeArrBmp(bmpPC4, sPCRole + "_up_");

        // Read after the frames are decoded, because it needs bmpBP1[0].
        PICTURE_WIDTH = bmpBP1[0].getWidth();


        iScore = 0;

        // The canvas is the base content view. Each layout added after it fills the window and is
        // stacked above the ones before it, so the question, answers and jinshouzhi controls are
        // drawn over the race.
        view = new RunCanvas(this, fDensity);
        setContentView(view);
        // ui
        View view2 = View.inflate(this, R.layout.play_activity, null);
        this.addContentView(view2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        View view3 = View.inflate(this, R.layout.playquestion1_activity, null);
        this.addContentView(view3, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        View view4 = View.inflate(this, R.layout.playanswer_activity, null);
        this.addContentView(view4, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        View view5 = View.inflate(this, R.layout.play_jinshouzhi, null);
        this.addContentView(view5, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        txt_jinshouzhi_count = (TextView) view5.findViewById(R.id.txt_jinshouzhi_count);
        txt_jinshouzhi_count.setTypeface(ty);
        txt_jinshouzhi_count.setText(String.valueOf(ijinshouzhi_count));
        btn_jinshouzhi = (Button) view5.findViewById(R.id.btn_result);
        btn_jinshouzhi.setOnClickListener(mClick);
        // Before the first question the button can be tapped only when the count is 0, which takes
        // mClick to the purchase path. setAnswer makes it clickable for every question it builds.
        if (ijinshouzhi_count == 0) {
            btn_jinshouzhi.setClickable(true);
        } else {
            btn_jinshouzhi.setClickable(false);
        }
        btn_pause = (Button) view5.findViewById(R.id.btn_pause);
        btn_pause.setOnClickListener(mClick);
        myTextView = (MyTextView) view3.findViewById(R.id.myTextView);
        // Looked up through the activity and not through one inflated view, because the activity's
        // findViewById searches every layout added to the window.
        img_btnbg = (ImageView) this.findViewById(R.id.img_btnbg);
        img_Ready = (ImageView) this.findViewById(R.id.img_Ready);
        btn_Answer1 = (Button) this.findViewById(R.id.btn_Answer1); // answer1
        btn_Answer2 = (Button) this.findViewById(R.id.btn_Answer2); // answer2
        btn_Answer3 = (Button) this.findViewById(R.id.btn_Answer3); // answer3
        btn_Answer4 = (Button) this.findViewById(R.id.btn_Answer4); // answer4
        mybtn_Answer1 = (MyButton) view4.findViewById(R.id.mybtn_Answer1);
        mybtn_Answer2 = (MyButton) view4.findViewById(R.id.mybtn_Answer2);
        mybtn_Answer3 = (MyButton) view4.findViewById(R.id.mybtn_Answer3);
        mybtn_Answer4 = (MyButton) view4.findViewById(R.id.mybtn_Answer4);
        loadView();

    }

    /**
     * Prepares one race. onCreate calls it, and onResume calls it again for the next level or a
     * replay, so it resets everything a previous race changed: countdown, speeds, button lists,
     * question views and timer.
     */
    private void loadView() {
        /*
         * level run speed
         * answer question space
         * iError
         */
        bTimeRun = true;
        // With 3, the first tick shows ready1, the next two show ready2 and ready3, and the fourth
        // sets -1 and starts the race.
        iTime = 3;
        // Each level sets iLevel, the computer speed, the space value and the length of iError. A
        // level outside 1 to 9 matches no branch, and these fields keep their earlier values.
        if (iPlaylevel == 1) {
            iLevel = 1;
            fSpeed = LEVEL1_SPEED;
            fAnswer_Question_Space = LEVEL1_ANSWER_QUESTION_SPACE;
            iError = pciError(4);

        } else if (iPlaylevel == 2) {
            iLevel = 2;
            fSpeed = LEVEL2_SPEED;
            fAnswer_Question_Space = LEVEL2_ANSWER_QUESTION_SPACE;
            iError = pciError(4);

        } else if (iPlaylevel == 3) {
            iLevel = 3;
            fSpeed = LEVEL3_SPEED;
            fAnswer_Question_Space = LEVEL3_ANSWER_QUESTION_SPACE;
            iError = pciError(4);

        } else if (iPlaylevel == 4) {
            iLevel = 4;
            fSpeed = LEVEL4_SPEED;
            fAnswer_Question_Space = LEVEL4_ANSWER_QUESTION_SPACE;
            iError = pciError(3);

        } else if (iPlaylevel == 5) {
            iLevel = 5;
            fSpeed = LEVEL5_SPEED;
            fAnswer_Question_Space = LEVEL5_ANSWER_QUESTION_SPACE;
            iError = pciError(3);

        } else if (iPlaylevel == 6) {
            iLevel = 6;
            fSpeed = LEVEL6_SPEED;
            fAnswer_Question_Space = LEVEL6_ANSWER_QUESTION_SPACE;
            iError = pciError(3);

        } else if (iPlaylevel == 7) {
            iLevel = 7;
            fSpeed = LEVEL7_SPEED;
            fAnswer_Question_Space = LEVEL7_ANSWER_QUESTION_SPACE;
            iError = pciError(3);

        } else if (iPlaylevel == 8) {
            iLevel = 8;
            fSpeed = LEVEL8_SPEED;
            fAnswer_Question_Space = LEVEL8_ANSWER_QUESTION_SPACE;
            iError = pciError(4);

        } else if (iPlaylevel == 9) {
            iLevel = 9;
            fSpeed = LEVEL9_SPEED;
            fAnswer_Question_Space = LEVEL9_ANSWER_QUESTION_SPACE;
            iError = pciError(4);

        }
        view.init();
        img_Ready.setVisibility(View.VISIBLE);
        btnlist = new ArrayList<Button>();
        mybtnlist = new ArrayList<MyButton>();
        // Zeroing the scroll rates keeps the scene still during the countdown. The last timer tick
        // sets them to 2.5.
        RunSprite.idecrease = 0;
        BarSprite.idecrease = 0;
        btnlist.add(btn_Answer1);
        btnlist.add(btn_Answer2);
        btnlist.add(btn_Answer3);
        btnlist.add(btn_Answer4);
        mybtnlist.add(mybtn_Answer1);
        mybtnlist.add(mybtn_Answer2);
        mybtnlist.add(mybtn_Answer3);
        mybtnlist.add(mybtn_Answer4);
        lay_Answer2 = (LinearLayout) findViewById(R.id.lay_Answer2);
        lay_Answer = (LinearLayout) findViewById(R.id.lay_Answer);
        txt_Question = (TextView) this.findViewById(R.id.txt_Question);
        img_btnbg.setVisibility(View.INVISIBLE);
        lay_Answer.setVisibility(View.INVISIBLE);
        txt_Question.setVisibility(View.INVISIBLE);
        lay_Answer2.setVisibility(View.INVISIBLE);
        myTextView.setVisibility(View.INVISIBLE);
        btn_Answer1.setOnClickListener(mClick);
        btn_Answer2.setOnClickListener(mClick);
        btn_Answer3.setOnClickListener(mClick);
        btn_Answer4.setOnClickListener(mClick);
        mybtn_Answer1.setOnClickListener(mClick);
        mybtn_Answer2.setOnClickListener(mClick);
        mybtn_Answer3.setOnClickListener(mClick);
        mybtn_Answer4.setOnClickListener(mClick);

        timer = new Timer();

        // Ticks at a fixed rate every 1000 ms, the first one at once. They run on the timer's own
        // thread, so view changes go through handler, while speeds and runner states are written
        // directly.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (bTimeRun) {
                    // The countdown sound starts only on the first tick, while iTime is still 3.
                    if (iTime == 3) {
                        mSoundMgr.startCountdownSound();
                    }
                    if (iTime > 0) {
                        iTime--;
                        handler.sendEmptyMessage(MSG_READY);
                    } else {
                        // Reached on the tick after iTime hit 0. Setting -1 lets MSG_READY hide
                        // the ready image, both runners get state 0 and the scroll rates start the
                        // race. Clearing bTimeRun makes every later tick do nothing.
                        iTime = -1;
                        handler.sendEmptyMessage(MSG_READY);
                        mSoundMgr.startGoSound();
                        view.brinjaulperson.iState = 0;

                        view.pc.iState = 0;

                        RunThread.STATIC_TIME = 16;
                        RunSprite.idecrease = 2.5F;
                        BarSprite.idecrease = 2.5F;
                        PCSprite.idecrease = fSpeed;
                        mSoundMgr.startPlayBgSound();
                        bTimeRun = false;
                    }

                }
            }
        }, 0, 1000);
    }

    /**
     * Picks the three time limits for the current level and passes them to score. For example,
     * level 3 calls score(80, 110, 130). A level outside 1 to 9 adds nothing.
     */
    private void setScore(int iPlaylevel) {
        switch (iPlaylevel) {
            case 1:
                score(60, 90, 110);
                break;
            case 2:
                score(70, 100, 120);
                break;
            case 3:
                score(80, 110, 130);
                break;
            case 4:
                score(90, 120, 140);
                break;
            case 5:
                score(100, 130, 150);
                break;
            case 6:
                score(110, 140, 170);
                break;
            case 7:
                score(120, 160, 190);
                break;
            case 8:
                score(140, 170, 210);
                break;
            case 9:
                score(150, 180, 230);
                break;

            default:
                break;
        }
    }

    /**
     * Compares the player sprite's iTime with three rising limits and adds 15, 13, 11 or 10
     * points. At level 1, iTime 75 is not below 60 but is below 90, so 13 is added; iTime 120
     * passes all three limits and gets 10. The next-level and replay paths in onResume zero that
     * iTime.
     */
    private void score(int iTime1, int iTime2, int iTime3) {
        if (view.brinjaulperson.iTime < iTime1) {
            iScore = iScore + 15;
        } else if (view.brinjaulperson.iTime < iTime2) {
            iScore = iScore + 13;
        } else if (view.brinjaulperson.iTime < iTime3) {
            iScore = iScore + 11;
        } else {
            iScore = iScore + 10;
        }
    }


    /**
     * Fills every slot of bmpArr with the drawable named by the prefix plus a two-digit index.
     * With 5 slots and prefix R_up_ it loads R_up_00 to R_up_04, so the array length decides how
     * many frames are read.
     */
    private void decodeArrBmp(Bitmap[] bmpArr, String sPrefix) {
        int iCount = bmpArr.length;
        Resources res = getResources();
        int iRes;
        String sID;
        for (int i = 0; i < iCount; i++) {
            sID = String.format("%s%02d", sPrefix, i);
            iRes = res.getIdentifier(sID, "drawable", this.getPackageName());
            bmpArr[i] = BitmapFactory.decodeResource(res, iRes);
        }
    }

    /**
     * One listener for the four plain buttons, the four MyButton buttons, jinshouzhi and pause. A
     * plain button and a MyButton with the same number map to the same answer index.
     */
    View.OnClickListener mClick = new View.OnClickListener() {

        public void onClick(View v) {
            if (v.getId() == R.id.btn_Answer1 || v.getId() == R.id.mybtn_Answer1) {
                mSoundMgr.playBtnSound(mSoundMgr.SND_BTN);
                answer(0);
            } else if (v.getId() == R.id.btn_Answer2 || v.getId() == R.id.mybtn_Answer2) {
                mSoundMgr.playBtnSound(mSoundMgr.SND_BTN);
                answer(1);
            } else if (v.getId() == R.id.btn_Answer3 || v.getId() == R.id.mybtn_Answer3) {
                mSoundMgr.playBtnSound(mSoundMgr.SND_BTN);
                answer(2);
            } else if (v.getId() == R.id.btn_Answer4 || v.getId() == R.id.mybtn_Answer4) {
                mSoundMgr.playBtnSound(mSoundMgr.SND_BTN);
                answer(3);
            } else if (v.getId() == R.id.btn_result) {// jinshouzhi
                // Spending one counts as a correct answer: the same hiding, Answer = 1 and
                // setScore as in answer(). Then the count drops by one and is saved.
                mSoundMgr.playBtnSound(mSoundMgr.SND_BTN);
                // Read again from the application object, so the decision uses the saved count,
                // including a purchase made earlier in this race.
                ijinshouzhi_count = app.getJinShouzhi();
                // Disabled first so a second tap cannot spend another one on the same question.
                // setAnswer enables it again for the next question.
                btn_jinshouzhi.setClickable(false);
                if (ijinshouzhi_count > 0) {
                    BrinjaulPersonSprite.Answer = 1;
                    img_btnbg.setVisibility(View.INVISIBLE);
                    lay_Answer.setVisibility(View.INVISIBLE);
                    txt_Question.setVisibility(View.INVISIBLE);
                    myTextView.setVisibility(View.INVISIBLE);
                    lay_Answer2.setVisibility(View.INVISIBLE);
                    BrinjaulPersonSprite.Answer = 1;
                    setScore(iPlaylevel);
                    /*
                     * jinshouzhi--1
                     */
                    ijinshouzhi_count = ijinshouzhi_count - 1;
                    txt_jinshouzhi_count.setText(String.valueOf(ijinshouzhi_count));
                    app.saveJinShouZhi(ijinshouzhi_count);

                } else {// none left: pause and offer to buy more

                    // None left: both runners get state 7 and all scroll rates 0 while the
                    // purchase runs. This is the same freeze the pause and back paths use.
                    RunSprite.idecrease = 0.0F;
                    PCSprite.idecrease = 0.0F;
                    BarSprite.idecrease = 0.0F;
                    FinishingLineSprite.idecrease = 0.0F;

                    view.brinjaulperson.iState = 7;
                    view.pc.iState = 7;

                    // Uses the second entry of PROID, VALUE and PAYCODE; the three arrays are
                    // always read at the same index.
                    EMSohuPayManager.pay(PlayActivity.this, PROID[1], VALUE[1], PAYCODE[1], true,
                            new OnPayFinishListener() {
                                @Override
                                public void onPayFinish(int arg0) {
                                    // A result of 1 or 4 counts as success. The stored count is
                                    // set to 10, not added to, which is fine because it was 0
                                    // here. The question stays open, so the player must tap again
                                    // to spend one.
                                    if (arg0 == 1 || arg0 == 4) {
                                        app.saveJinShouZhi(10);
                                        txt_jinshouzhi_count.setText(String.valueOf(10));

                                        RunSprite.idecrease = 2.5F;
                                        PCSprite.idecrease = fSpeed;
                                        BarSprite.idecrease = 2.5F;
                                        FinishingLineSprite.idecrease = 2.5F;

                                        view.brinjaulperson.iState = 0;
                                        view.pc.iState = 0;
                                    } else {

                                        // Any other result only resumes the race, with the same
                                        // rates and states as after a success.
                                        RunSprite.idecrease = 2.5F;
                                        PCSprite.idecrease = fSpeed;
                                        BarSprite.idecrease = 2.5F;
                                        FinishingLineSprite.idecrease = 2.5F;
                                        view.brinjaulperson.iState = 0;
                                        view.pc.iState = 0;
                                    }
                                    // Enabled again after either result so the open question can
                                    // still use the button.
                                    btn_jinshouzhi.setClickable(true);

                                }
                            });

                }

            } else if (v.getId() == R.id.btn_pause) {
                // Pause disables itself. The INTO_STATE_CONTINUE branch of onResume makes it
                // clickable again.
                btn_pause.setClickable(false);
                mSoundMgr.playBtnSound(mSoundMgr.SND_BTN);
                handler.sendEmptyMessage(MSG_GAME_PAUSE);
                // Set before the queued MSG_GAME_PAUSE runs on this thread. The onPause caused by
                // opening PauseActivity then sees 12 and does not send a second pause.
                iLeaveFlag = 12;
            }

        }

        // Compares the tapped index with iMark. Either way the question views are hidden and
        // jinshouzhi is locked; only a right answer scores. BrinjaulPersonSprite.Answer is a
        // static flag, set to 1 for right and 2 for wrong.
        private void answer(int iMarks) {
            btn_jinshouzhi.setClickable(false);
            if (iMarks == iMark) {
                img_btnbg.setVisibility(View.INVISIBLE);
                lay_Answer.setVisibility(View.INVISIBLE);
                txt_Question.setVisibility(View.INVISIBLE);
                myTextView.setVisibility(View.INVISIBLE);
                lay_Answer2.setVisibility(View.INVISIBLE);
                BrinjaulPersonSprite.Answer = 1;
                setScore(iPlaylevel);
            } else {
                img_btnbg.setVisibility(View.INVISIBLE);
                lay_Answer.setVisibility(View.INVISIBLE);
                txt_Question.setVisibility(View.INVISIBLE);
                myTextView.setVisibility(View.INVISIBLE);
                lay_Answer2.setVisibility(View.INVISIBLE);
                BrinjaulPersonSprite.Answer = 2;
            }
        }
    };

    /* error number */

    private int[] pciError(int iReturnlength) {
        int i;
        // Pool of 1 to 10. Each pick is removed from the pool, so the returned numbers are
        // distinct.
        list = new ArrayList<Integer>();
        for (i = 1; i <= 10; i++) {
            list.add(i - 1, i);
        }
        Random r = new Random();
        int[] iError = new int[iReturnlength];
        int b;
        for (i = 0; i < iError.length; i++) {
            // The first pick comes from the first five positions (size 10 minus 5), so it is
            // always 1 to 5.
            if (i < 1) {
                b = r.nextInt(list.size() - 5);
                iError[i] = list.get(b);
                list.remove(b);
            } else {
                b = r.nextInt(list.size());
                // Later picks move indexes 0 to 2 up by 2, so positions 0 and 1 are never taken
                // after the first pick, and positions 2 to 4 are twice as likely. With a length of
                // at most 4 the moved index stays inside the pool. Example: nextInt(5)=2 takes 3;
                // nextInt(9)=1 becomes 3 and takes 5; nextInt(8)=6 takes 9, giving {3, 5, 9}.
                if (b < 3) {
                    b = b + 2;
                    iError[i] = list.get(b);
                    list.remove(b);
                } else {
                    iError[i] = list.get(b);
                    list.remove(b);
                }
            }
        }
        return iError;
    }

    /**
     * The size is a base value times fDensity, so 25 becomes 37.5 at density 1.5. Level 9, or any
     * level not listed, decides by the question text: exactly 5 characters gives 16, any other
     * length gives 25.
     */
    private void setTextSize(String sQuestion) {
        if (iPlaylevel == 1 || iPlaylevel == 2 || iPlaylevel == 3 || iPlaylevel == 5 || iPlaylevel == 6
                || iPlaylevel == 8) {
            txt_Question.setTextSize(25 * fDensity);
        } else if (iPlaylevel == 4 || iPlaylevel == 7) {
            txt_Question.setTextSize(16 * fDensity);
        } else {
            if (sQuestion.length() == 5) {
                txt_Question.setTextSize(16 * fDensity);
            } else {
                txt_Question.setTextSize(25 * fDensity);
            }
        }
    }

    // answer
    private void setAnswer() {
        // Builds the next question for iPlaysort and iPlaylevel, puts the correct answer at slot
        // iMark, enables jinshouzhi and shows the matching question and answer views.
        Random random = new Random();
        ArrayList<String> arrAnswer = new ArrayList<String>();

        // The generator returns four answers followed by the question at index 4. The question is
        // read and removed, and the remaining four go to the buttons in order, so the entry at
        // index iMark must be the right answer.
        if (iPlaysort == 1) {
            iMark = random.nextInt(4);
            arrAnswer = setSort.setSort1(iPlaylevel, iMark);
            String sQuestion = arrAnswer.get(4);
            setTextSize(sQuestion);
            arrAnswer.remove(4);
            setAnawerAndQuestion(arrAnswer, sQuestion);

            btn_jinshouzhi.setClickable(true);
            lay_Answer.setVisibility(View.VISIBLE);
            txt_Question.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        }
        else if (iPlaysort == 2) {
            // Categories 2, 3 and 4 follow the same steps with setSort2, setSort3 and setSort4.
            iMark = random.nextInt(4);
            arrAnswer = setSort.setSort2(iPlaylevel, iMark);
            // setTextSize below overrides this 18 for every level.
            txt_Question.setTextSize(18 * fDensity);
            String sQuestion = arrAnswer.get(4);
            setTextSize(sQuestion);
            arrAnswer.remove(4);

            setAnawerAndQuestion(arrAnswer, sQuestion);
            btn_jinshouzhi.setClickable(true);
            lay_Answer.setVisibility(View.VISIBLE);
            txt_Question.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        }
        else if (iPlaysort == 3) {
            iMark = random.nextInt(4);
            arrAnswer = setSort.setSort3(iPlaylevel, iMark);
            txt_Question.setTextSize(18 * fDensity);
            String sQuestion = arrAnswer.get(4);
            setTextSize(sQuestion);
            arrAnswer.remove(4);
            setAnawerAndQuestion(arrAnswer, sQuestion);
            btn_jinshouzhi.setClickable(true);
            lay_Answer.setVisibility(View.VISIBLE);
            txt_Question.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        }
        else if (iPlaysort == 4) {
            iMark = random.nextInt(4);
            arrAnswer = setSort.setSort4(iPlaylevel, iMark);
            txt_Question.setTextSize(18 * fDensity);
            String sQuestion = arrAnswer.get(4);
            setTextSize(sQuestion);
            arrAnswer.remove(4);
            setAnawerAndQuestion(arrAnswer, sQuestion);

            btn_jinshouzhi.setClickable(true);
            lay_Answer.setVisibility(View.VISIBLE);
            txt_Question.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        }
        else if (iPlaysort == 5) {
            // The question is built here and not by SetSort. The random s picks the correct slot,
            // each case writes the correct text onto that button, and the level decides the form
            // of the question.
            btn_jinshouzhi.setClickable(true);
            /* setTextSize */
            txt_Question.setTextSize(18 * fDensity);
            int s = random.nextInt(4);
            // Inside every case, the button with the same index as s gets the key, so iMark always
            // points at it. Level 9 is the exception: the nested call sets iMark itself.
            switch (s) {
                case 0:
                    iMark = 0;
                    if (iPlaylevel == 1) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[1];

                        // k = {3, 4} shows 3 + ? = 7 and puts 4 on button 1.
                        txt_Question.setText(k[0] + " + " + "? = " + (k[0] + k[1]));
                        iAnswer = util.getRandomNumber(20, 3, iKey);
                        btn_Answer1.setText(String.valueOf(iKey));
                        btn_Answer2.setText(String.valueOf(iAnswer[0]));
                        btn_Answer3.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText(String.valueOf(iAnswer[2]));

                    } else if (iPlaylevel == 2) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        // The question is only the sum. Button 1 gets the pair that made it, and
                        // the others get sums and differences from addEquation and subEquation2.
                        txt_Question.setText(String.valueOf(iKey));

                        btn_Answer1.setText(k[0] + " + " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer3.setText(k[0] + " - " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer4.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 3) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMinimum);
                        btn_Answer1.setText(k[0] + " + " + k[1]);
                        k = util.addMis(iKey);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer3.setText(k[0] + " - " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer4.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 4) {

                        int k[] = util.RandomNumber(10, 3);
                        int iKey = k[0] + k[1] + k[2];
                        // k = {2, 3, 4} shows ? - 2 - 3 = 4, with key 9 on button 1.
                        txt_Question.setText("?  - " + k[0] + " - " + k[1] + " = " + k[2]);
                        iAnswer = util.getRandomNumber(31, 3, iKey);
                        btn_Answer1.setText(String.valueOf(iKey));
                        btn_Answer4.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText(String.valueOf(iAnswer[1]));
                        btn_Answer3.setText(String.valueOf(iAnswer[2]));

                    } else if (iPlaylevel == 5) {

                        int[] k = util.mix(20);
                        // k = {12, 4} gives (12 - 4) / 2 = 4 and shows 12 - ? =4 + ?, since 12 - 4
                        // = 4 + 4. The division is integer division.
                        int iKey = (k[0] - k[1]) / 2;
                        txt_Question.setText(k[0] + " - " + "? =" + k[1] + " + ?");
                        iAnswer = util.getRandomNumber(20, 3, iKey);

                        btn_Answer1.setText(String.valueOf(iKey));
                        btn_Answer2.setText(String.valueOf(iAnswer[0]));
                        btn_Answer3.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText(String.valueOf(iAnswer[2]));
                    } else if (iPlaylevel == 6) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMaximum);
                        btn_Answer1.setText(k[0] + " + " + k[1]);
                        k = util.addMax(iKey);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer3.setText(k[0] + "-" + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer4.setText(k[0] + "-" + k[1]);

                    } else if (iPlaylevel == 7) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(k[0] + " + " + k[1]);
                        // k[0] + 1 is added as integers before it meets the string, so k = {3, 4}
                        // shows 3 + 4 and button 1 shows 4 + 3, the same sum.
                        btn_Answer1.setText(k[0] + 1 + " + " + (k[1] - 1));
                        k = util.addEquation(iKey);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer3.setText(k[0] + " - " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer4.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 8) {
                        int k[] = util.getRandomNumber(10, 3, 0);
                        int iKey = k[0];
                        // k = {2, 5, 3} shows 10 - 3 = 5 + ?, with 2 on button 1.
                        txt_Question.setText((k[0] + k[1] + k[2]) + " - " + k[2] + " = " + k[1] + " + ?");
                        iAnswer = util.getRandomNumber(20, 3, iKey);
                        btn_Answer1.setText(String.valueOf(iKey));
                        btn_Answer2.setText(String.valueOf(iAnswer[0]));
                        btn_Answer3.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText(String.valueOf(iAnswer[2]));

                    } else if (iPlaylevel == 9) {
                        // setLevelNine sets iPlaylevel to 1 to 8 and builds the question with a
                        // nested setAnswer, which also sets its own iMark and views. Writing 9
                        // back keeps scoring and level progress at level 9.
                        setLevelNine();
                        iPlaylevel = 9;
                    }

                    break;
                case 1:
                    iMark = 1;

                    if (iPlaylevel == 1) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[1];

                        // Operator question: 3 ? 4 = 7 needs +, which sits on button 2 (index 1).
                        // Button 4 holds - as the wrong operator, and the other two hold numbers.
                        txt_Question.setText(k[0] + " ? " + k[1] + " = " + (k[0] + k[1]));
                        iAnswer = util.getRandomNumber(20, 2, iKey);

                        btn_Answer1.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText("  +  ");
                        btn_Answer3.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText("  -  ");
                    } else if (iPlaylevel == 2) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(String.valueOf(iKey));

                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer4.setText(k[0] + " + " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer1.setText(k[0] + " - " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer3.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 3) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMinimum);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.addMis(iKey);
                        btn_Answer4.setText(k[0] + " + " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer1.setText(k[0] + " - " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer3.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 4) {
                        int k[] = util.RandomNumber(10, 3);
                        // k = {6, 3, 4} shows 6 + 3 - 4 = ? with 5 on button 2. Button 4 shows a
                        // distractor with a minus sign in front.
                        int iKey = k[0] + k[1] - k[2];
                        txt_Question.setText(k[0] + " + " + k[1] + " - " + k[2] + " = ?");
                        iAnswer = util.getRandomNumber(10, 3, iKey);
                        btn_Answer2.setText(String.valueOf(iKey));
                        btn_Answer4.setText("-" + iAnswer[0]);
                        btn_Answer1.setText(String.valueOf(iAnswer[1]));
                        btn_Answer3.setText(String.valueOf(iAnswer[2]));
                    } else if (iPlaylevel == 5) {

                        int[] k = util.mix(20);
                        int iKey = (k[0] - k[1]) / 2;
                        txt_Question.setText(k[0] + " - " + "? =" + " ? + " + k[1]);
                        iAnswer = util.getRandomNumber(20, 3, iKey);

                        btn_Answer2.setText(String.valueOf(iKey));
                        btn_Answer1.setText(String.valueOf(iAnswer[0]));
                        btn_Answer3.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText(String.valueOf(iAnswer[2]));

                    } else if (iPlaylevel == 6) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMaximum);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.addMax(iKey);
                        btn_Answer4.setText(k[0] + " + " + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer1.setText(k[0] + "-" + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer3.setText(k[0] + "-" + k[1]);
                    } else if (iPlaylevel == 7) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0];
                        txt_Question.setText((k[0] + k[1]) + "-" + k[1]);
                        // k = {3, 4} shows 7-4, and button 2 shows 8 - 5; both equal 3.
                        btn_Answer2.setText((k[0] + k[1] + 1) + " - " + (k[1] + 1));
                        k = util.subEquation2(iKey, 10);
                        btn_Answer1.setText(k[0] + " - " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer3.setText(k[0] + " + " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer4.setText(k[0] + " + " + k[1]);
                    } else if (iPlaylevel == 8) {
                        int k[] = util.getRandomNumber(10, 3, 0);
                        // + is right, on button 2, because sum - k[2] = k[1] + k[0]. The two
                        // numbers are distractors.
                        txt_Question.setText((k[0] + k[1] + k[2]) + " - " + k[2] + " = " + k[1] + " ? " + k[0]);
                        iAnswer = util.getRandomNumber(20, 2, 0);
                        btn_Answer1.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText("  +  ");
                        btn_Answer3.setText("  -  ");
                        btn_Answer4.setText(String.valueOf(iAnswer[1]));
                    } else if (iPlaylevel == 9) {
                        setLevelNine();
                        iPlaylevel = 9;
                    }

                    break;
                case 2:
                    iMark = 2;
                    if (iPlaylevel == 1) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[1];

                        // k = {3, 4} shows 7 - ? = 3, with 4 on button 3.
                        txt_Question.setText((k[0] + k[1]) + " - " + "? = " + k[0]);
                        iAnswer = util.getRandomNumber(20, 3, iKey);

                        btn_Answer1.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText(String.valueOf(iAnswer[1]));
                        btn_Answer3.setText(String.valueOf(iKey));
                        btn_Answer4.setText(String.valueOf(iAnswer[2]));
                    } else if (iPlaylevel == 2) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(String.valueOf(iKey));

                        btn_Answer3.setText(k[0] + " + " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer1.setText(k[0] + " + " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer2.setText(k[0] + " - " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer4.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 3) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMinimum);
                        btn_Answer3.setText(k[0] + " + " + k[1]);
                        k = util.addMis(iKey);
                        btn_Answer1.setText(k[0] + " + " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer2.setText(k[0] + " - " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer4.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 4) {
                        int k[] = util.RandomNumber(10, 3);
                        // k = {3, 5, 4} shows 3 - 5 + ? = 4, giving 6. The key is negative when
                        // k[0] is greater than k[1] + k[2], e.g. {9, 1, 2} gives -6.
                        int iKey = k[2] + k[1] - k[0];
                        txt_Question.setText(k[0] + " - " + k[1] + " + " + "? = " + k[2]);
                        iAnswer = util.getRandomNumber(10, 3, iKey);
                        btn_Answer3.setText(String.valueOf(iKey));
                        btn_Answer4.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText(String.valueOf(iAnswer[1]));
                        btn_Answer1.setText("-" + iAnswer[2]);
                    } else if (iPlaylevel == 5) {

                        int[] k = util.mix(20);

                        int iKey = (k[0] - k[1]) / 2;
                        txt_Question.setText(k[1] + " + " + "? =" + k[0] + " - ?");

                        iAnswer = util.getRandomNumber(20, 3, iKey);
                        btn_Answer3.setText(String.valueOf(iKey));
                        btn_Answer2.setText(String.valueOf(iAnswer[0]));
                        btn_Answer1.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText(String.valueOf(iAnswer[2]));

                    } else if (iPlaylevel == 6) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMaximum);
                        btn_Answer3.setText(k[0] + " + " + k[1]);
                        k = util.addMax(iKey);
                        btn_Answer1.setText(k[0] + " + " + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer2.setText(k[0] + "-" + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer4.setText(k[0] + "-" + k[1]);
                    } else if (iPlaylevel == 7) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(k[0] + " + " + k[1]);
                        btn_Answer3.setText(k[0] + 1 + " + " + (k[1] - 1));
                        k = util.addEquation(iKey);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer1.setText(k[0] + " - " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer4.setText(k[0] + " - " + k[1]);
                    } else if (iPlaylevel == 8) {
                        int k[] = util.getRandomNumber(10, 3, 0);
                        int iKey = k[2];
                        // k = {2, 5, 3} shows 10 - ? = 2 + 5, with 3 on button 3.
                        txt_Question.setText((k[0] + k[1] + k[2]) + " - ?" + " = " + k[0] + " + " + k[1]);
                        iAnswer = util.getRandomNumber(20, 3, iKey);
                        btn_Answer1.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText(String.valueOf(iAnswer[1]));
                        btn_Answer3.setText(String.valueOf(iKey));
                        btn_Answer4.setText(String.valueOf(iAnswer[2]));
                    } else if (iPlaylevel == 9) {
                        setLevelNine();
                        iPlaylevel = 9;
                    }
                    break;
                case 3:
                    iMark = 3;

                    if (iPlaylevel == 1) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[1];
                        // - is right, on button 4, because sum - k[1] = k[0].
                        txt_Question.setText((k[0] + k[1]) + " ? " + k[1] + " = " + k[0]);
                        iAnswer = util.getRandomNumber(20, 2, iKey);
                        btn_Answer1.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText("  +  ");
                        btn_Answer3.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText("  -  ");
                    } else if (iPlaylevel == 2) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(String.valueOf(iKey));

                        btn_Answer4.setText(k[0] + " + " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer3.setText(k[0] + " + " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer1.setText(k[0] + " - " + k[1]);
                        k = util.subEquation2(iKey, 10);
                        btn_Answer2.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 3) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMinimum);
                        btn_Answer4.setText(k[0] + " + " + k[1]);
                        k = util.addMis(iKey);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer3.setText(k[0] + " - " + k[1]);
                        k = util.subMin(iKey, 20);
                        btn_Answer1.setText(k[0] + " - " + k[1]);

                    } else if (iPlaylevel == 4) {
                        int k[] = util.RandomNumber(10, 3);
                        // k = {9, 2, 3} shows 9 - ? - 2 = 3, with 4 on button 4.
                        int iKey = k[0] - k[1] - k[2];
                        txt_Question.setText(k[0] + " - " + "?" + " - " + k[1] + " = " + k[2]);
                        iAnswer = util.getRandomNumber(20, 3, iKey);
                        btn_Answer4.setText(String.valueOf(iKey));
                        btn_Answer1.setText(String.valueOf(iAnswer[0]));
                        btn_Answer2.setText("-" + iAnswer[1]);
                        btn_Answer3.setText(String.valueOf(iAnswer[2]));
                    } else if (iPlaylevel == 5) {

                        int[] k = util.mix(20);
                        int iKey = (k[0] - k[1]) / 2;
                        txt_Question.setText("? + " + k[1] + " = " + k[0] + " - ?");
                        iAnswer = util.getRandomNumber(20, 3, iKey);

                        btn_Answer4.setText(String.valueOf(iKey));
                        btn_Answer2.setText(String.valueOf(iAnswer[0]));
                        btn_Answer1.setText(String.valueOf(iAnswer[1]));
                        btn_Answer3.setText(String.valueOf(iAnswer[2]));

                    } else if (iPlaylevel == 6) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0] + k[1];
                        txt_Question.setText(sMaximum);
                        btn_Answer4.setText(k[0] + " + " + k[1]);
                        k = util.addMax(iKey);
                        btn_Answer3.setText(k[0] + " + " + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer1.setText(k[0] + "-" + k[1]);
                        k = util.subMax(iKey, 20);
                        btn_Answer2.setText(k[0] + "-" + k[1]);

                    } else if (iPlaylevel == 7) {
                        int k[] = util.RandomNumber(10, 2);
                        int iKey = k[0];
                        txt_Question.setText((k[0] + k[1]) + "-" + k[1]);
                        btn_Answer4.setText((k[0] + k[1] + 1) + " - " + (k[1] + 1));
                        k = util.subEquation2(iKey, 10);
                        btn_Answer1.setText(k[0] + " - " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer3.setText(k[0] + " + " + k[1]);
                        k = util.addEquation(iKey);
                        btn_Answer2.setText(k[0] + " + " + k[1]);
                    } else if (iPlaylevel == 8) {
                        int k[] = util.getRandomNumber(10, 3, 0);
                        // - is right, on button 4, because sum - k[2] = k[1] + k[0]. Button 1
                        // holds the wrong operator.
                        txt_Question.setText((k[0] + k[1] + k[2]) + " ? " + k[2] + " = " + k[1] + " + " + k[0]);
                        iAnswer = util.getRandomNumber(20, 2, 0);
                        btn_Answer1.setText("  +  ");
                        btn_Answer2.setText(String.valueOf(iAnswer[0]));
                        btn_Answer3.setText(String.valueOf(iAnswer[1]));
                        btn_Answer4.setText("  -  ");
                    } else if (iPlaylevel == 9) {
                        setLevelNine();
                        iPlaylevel = 9;
                    }
                    break;
                default:
                    break;
            }

            // Shown after every case. For level 9 the nested call has already shown its own views.
            lay_Answer.setVisibility(View.VISIBLE);
            txt_Question.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        }
        /* girth and area */
        else if (iPlaysort == 6) {

            // Girth and area questions. Every level fills the plain buttons through setAnawer4 and
            // writes the question to myTextView with a layout type.
            btn_jinshouzhi.setClickable(true);
            if (iPlaylevel == 1) {
                // The key is (a + b) * 2, so {3, 5} gives 16. Of the four distractors, only those
                // at slots other than iMark are shown.
                int[] ik = util.RandomNumber(12, 2);
                int iKey = (ik[0] + ik[1]) * 2;
                myTextView.setText4(String.valueOf(ik[0]), String.valueOf(ik[1]), sGirth);
                myTextView.setiType(4);
                iAnswer = util.getRandomNumber(45, 4, iKey);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                setAnawer4(arrAnswer);

            } else if (iPlaylevel == 2) {
                int[] ik = util.RandomNumber(12, 2);
                int iKey = ik[0] * ik[1];
                myTextView.setText4(String.valueOf(ik[0]), String.valueOf(ik[1]), sArea);
                myTextView.setiType(4);
                iAnswer = util.getRandomNumber(122, 4, iKey);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                setAnawer4(arrAnswer);

            } else if (iPlaylevel == 3) {
                int[] ik = util.RandomNumber(12, 2);
                int iKey;
                // When both sides are odd, one of them is raised by 1 so the product is even and
                // halving is exact: {3, 5} becomes {4, 5}, with key 10.
                if (!(ik[0] % 2 == 0) && !(ik[1] % 2 == 0)) {
                    ik[0] = ik[0] + 1;
                    iKey = (ik[0] * ik[1]) / 2;
                } else {
                    iKey = (ik[0] * ik[1]) / 2;
                }
                myTextView.setText6(String.valueOf(ik[0]), String.valueOf(ik[1]));
                myTextView.setiType(6);
                iAnswer = util.getRandomNumber(10, 4, iKey);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                setAnawer4(arrAnswer);
            } else if (iPlaylevel == 4) {
                int[] ik = util.RandomNumber(12, 1);
                // Key 2r, shown with π on every button: r = 3 gives 6π.
                int iKey = ik[0] * 2;

                myTextView.setText5(String.valueOf(ik[0]), sGirth);
                myTextView.setiType(5);
                iAnswer = util.getRandomNumber(23, 4, iKey);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey) + "π");
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]) + "π");
                    }
                }
                setAnawer4(arrAnswer);
            } else if (iPlaylevel == 5) {
                int[] ik = util.RandomNumber(12, 1);
                // Key r times r with π: r = 3 gives 9π.
                int iKey = ik[0] * ik[0];
                myTextView.setText5(String.valueOf(ik[0]), sArea);
                myTextView.setiType(5);
                iAnswer = util.getRandomNumber(122, 4, iKey);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey) + "π");
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]) + "π");
                    }
                }
                setAnawer4(arrAnswer);

            } else if (iPlaylevel == 6) {
                int[] ik = util.RandomNumber(12, 1);
                iMark = random.nextInt(4);
                int iKey;
                // Slots 0 and 2 show the sGirth value 2rπ, slots 1 and 3 show the sArea value
                // r*rπ. Either way the answer is r: r = 4 shows 8π or 16π, with answer 4.
                if (iMark == 0 || iMark == 2) {
                    iKey = ik[0] * 2;
                    myTextView.setText7(sGirth, String.valueOf(iKey) + "π");
                } else {
                    iKey = ik[0] * ik[0];
                    myTextView.setText7(sArea, String.valueOf(iKey) + "π");
                }
                iAnswer = util.getRandomNumber(12, 4, ik[0]);
                myTextView.setiType(7);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(ik[0]));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                setAnawer4(arrAnswer);

            } else if (iPlaylevel == 7) {
                int[] ik = util.RandomNumber(12, 2);
                int iKey;
                if (!(ik[0] % 2 == 0) && !(ik[1] % 2 == 0)) {
                    ik[0] = ik[0] + 1;
                    iKey = (ik[0] * ik[1]) / 2;
                } else {
                    iKey = (ik[0] * ik[1]) / 2;
                }
                // Shows one side and the halved product, and the answer is the other side: {4, 5}
                // shows 4 and 10, with answer 5.
                myTextView.setText8(String.valueOf(ik[0]), String.valueOf(iKey));
                myTextView.setiType(8);
                iAnswer = util.getRandomNumber(12, 4, ik[1]);

                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(ik[1]));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                setAnawer4(arrAnswer);

            } else if (iPlaylevel == 8) {
                int[] ik = util.RandomNumber(12, 1);
                int iKey;
                iMark = random.nextInt(4);
                // Slots 0 and 2 show a*a with sArea and ask for 4a. Slots 1 and 3 show 4a with
                // sGirth and ask for a*a. a = 3 gives 9 then 12, or 12 then 9.
                if (iMark == 0 || iMark == 2) {

                    iKey = ik[0] * 4;
                    myTextView.setText9(sArea, String.valueOf((ik[0] * ik[0])), sGirth);
                } else {
                    iKey = ik[0] * ik[0];
                    myTextView.setText9(sGirth, String.valueOf((ik[0] * 4)), sArea);
                }
                myTextView.setiType(9);
                iAnswer = util.getRandomNumber(122, 4, iKey);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                setAnawer4(arrAnswer);

            } else if (iPlaylevel == 9) {
                int[] ik = util.RandomNumber(12, 2);
                iMark = random.nextInt(4);
                int iKey;
                // Slots 0 and 2 use key 2a + b and the others a*b, each shown with a. The answer
                // is b: {3, 4} shows 10 or 12, with answer 4.
                if (iMark == 0 || iMark == 2) {
                    iKey = ik[0] * 2 + ik[1];
                    myTextView.setText9(String.valueOf(ik[0]), sGirth, String.valueOf(iKey));
                } else {
                    iKey = ik[0] * ik[1];
                    myTextView.setText9(String.valueOf(ik[0]), sArea, String.valueOf(iKey));
                }
                myTextView.setiType(9);
                iAnswer = util.getRandomNumber(122, 4, ik[1]);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(ik[1]));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                setAnawer4(arrAnswer);

            }
            lay_Answer.setVisibility(View.VISIBLE);
            myTextView.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);

        }

        /* fengshu */
        else if (iPlaysort == 7) {
            // For levels 1 to 7 each button gets two strings through setAnawer; level 8 fills the
            // plain buttons.
            btn_jinshouzhi.setClickable(true);
            if (iPlaylevel == 1) {
                int[] iNum2 = util.RandomNumber(10, 3);
                // A middle value of 1 is raised to 2 before it is shown and passed to fengshu1.
                if (iNum2[1] == 1) {
                    iNum2[1] = iNum2[1] + 1;
                }
                myTextView.setText1(String.valueOf(iNum2[0]), String.valueOf(iNum2[1]), String.valueOf(iNum2[2]), "X");
                myTextView.setiType(1);

                iMark = random.nextInt(4);
                // fengshu1 gets iMark and returns eight strings, two per button, which setAnawer
                // reads in pairs.
                arrAnswer = util.fengshu1(iNum2[0], iNum2[1], iNum2[2], iMark, iPlaylevel);
                setAnawer(arrAnswer);
            }

            else if (iPlaylevel == 2) {
                int[] iNum2 = util.RandomNumber(10, 3);
                if (iNum2[1] == 1) {
                    iNum2[1] = iNum2[1] + 1;
                }
                myTextView.setText1(String.valueOf(iNum2[0]), String.valueOf(iNum2[1]), String.valueOf(iNum2[2]),
                        "÷");
                myTextView.setiType(1);
                iMark = random.nextInt(4);
                arrAnswer = util.fengshu1(iNum2[0], iNum2[1], iNum2[2], iMark, iPlaylevel);
                setAnawer(arrAnswer);
            }

            else if (iPlaylevel == 3) {
                int[] iNum2 = util.RandomNumber(10, 3);
                if (iNum2[1] == 1) {
                    iNum2[1] = iNum2[1] + 1;
                }
                myTextView.setText1(String.valueOf(iNum2[0]), String.valueOf(iNum2[1]), String.valueOf(iNum2[2]),
                        "+");
                myTextView.setiType(1);
                iMark = random.nextInt(4);
                arrAnswer = util.fengshu1(iNum2[0], iNum2[1], iNum2[2], iMark, iPlaylevel);
                setAnawer(arrAnswer);
            }

            else if (iPlaylevel == 4) {
                int iNum2[] = util.RandomNumber(10, 2);
                int iNum3[] = util.RandomNumber(25, 1);
                iMark = random.nextInt(4);
                if (iNum2[1] == 1) {
                    iNum2[1] = iNum2[1] + 1;
                }
                // The first value is a*b + c: a = 3, b = 4 and c = 2 give 14, shown with 4, 3 and
                // a minus sign.
                int iShu1 = iNum2[0] * iNum2[1] + iNum3[0];
                myTextView.setText1(String.valueOf(iShu1), String.valueOf(iNum2[1]), String.valueOf(iNum2[0]), "-");
                myTextView.setiType(1);
                arrAnswer = util.fengshu1(iShu1, iNum2[1], iNum2[0], iMark, iPlaylevel);
                setAnawer(arrAnswer);
            } else if (iPlaylevel == 5) {
                int iNum1[] = util.getRandomNumber(10, 2, 0);
                int iNum2[] = util.RandomNumber(10, 2);
                iMark = random.nextInt(4);
                // A first value of 1 becomes the second value plus 1, and a second value of 1
                // becomes 2, before both are shown and passed to fengshu2.
                if (iNum1[0] == 1) {
                    iNum1[0] = iNum1[1] + 1;
                }
                if (iNum1[1] == 1) {
                    iNum1[1] = iNum1[1] + 1;
                }
                myTextView.setText2(String.valueOf(iNum2[0]), String.valueOf(iNum1[0]), "X", String.valueOf(iNum2[1]),
                        String.valueOf(iNum1[1]));
                myTextView.setiType(2);
                arrAnswer = util.fengshu2(iNum2[0], iNum1[0], iNum2[1], iNum1[1], iMark, iPlaylevel);
                setAnawer(arrAnswer);
            } else if (iPlaylevel == 6) {
                int iNum1[] = util.getRandomNumber(10, 2, 0);
                int iNum2[] = util.RandomNumber(10, 2);
                iMark = random.nextInt(4);
                if (iNum1[0] == 1) {
                    iNum1[0] = iNum1[1] + 1;
                }
                if (iNum1[1] == 1) {
                    iNum1[1] = iNum1[1] + 1;
                }
                myTextView.setText2(String.valueOf(iNum2[0]), String.valueOf(iNum1[0]), "÷", String.valueOf(iNum2[1]),
                        String.valueOf(iNum1[1]));
                myTextView.setiType(2);
                arrAnswer = util.fengshu2(iNum2[0], iNum1[0], iNum2[1], iNum1[1], iMark, iPlaylevel);
                setAnawer(arrAnswer);
            } else if (iPlaylevel == 7) {
                iMark = random.nextInt(4);
                int iNum1[] = util.getRandomNumber(10, 2, 0);
                if (iNum1[1] == 1) {
                    // A second value of 1 becomes 9.
                    iNum1[1] = iNum1[1] + 8;
                }
                int iShu2;
                // iShu2 comes from the first value: 5 gives 7, below 7 adds 5, and 7 or more keeps
                // the value while the first drops by 1. {3, 4} gives iShu2 8 and shows 12 and 32;
                // {8, 2} gives iShu2 8 with first 7, and shows 14 and 16.
                if (iNum1[0] == 5) {
                    iShu2 = iNum1[0] + 2;
                } else if (iNum1[0] < 7) {
                    iShu2 = iNum1[0] + 5;
                } else {
                    iShu2 = iNum1[0];
                    iNum1[0] = iNum1[0] - 1;
                }
                myTextView.setText1(String.valueOf((iNum1[0] * iNum1[1])), String.valueOf(iNum1[1] * iShu2), "?", "=");
                myTextView.setiType(1);
                arrAnswer = util.fengshu1(iNum1[0], iShu2, iNum1[1], iMark, iPlaylevel);
                setAnawer(arrAnswer);

            } else if (iPlaylevel == 8) {
                int iNum1[] = util.getRandomNumber(10, 2, 0);
                if (iNum1[1] == 1) {
                    iNum1[1] = iNum1[1] + 8;
                }
                int iShu2;
                if (iNum1[0] == 5) {
                    iShu2 = iNum1[0] + 2;
                } else if (iNum1[0] < 7) {
                    iShu2 = iNum1[0] + 5;
                } else {
                    iShu2 = iNum1[0];
                    iNum1[0] = iNum1[0] - 1;
                }

                // Shows n*b and b*iShu2 equal to ? over iShu2, and the answer is the first value
                // n: {3, 4} shows 12 and 32 over ? and 8, with answer 3, since 12/32 = 3/8.
                myTextView.setText2(String.valueOf((iNum1[0] * iNum1[1])), String.valueOf(iNum1[1] * iShu2), "=", "?",
                        String.valueOf(iShu2));
                myTextView.setiType(2);
                int[] arrAnswer2 = util.getRandomNumber(12, 4, iNum1[0]);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iNum1[0]));
                    } else {
                        arrAnswer.add(i, String.valueOf(arrAnswer2[i]));
                    }
                }
                for (int i = 0; i < 4; i++) {
                    btnlist.get(i).setText(arrAnswer.get(i));
                }
            } else if (iPlaylevel == 9) {
                setLevelNine();
                iPlaylevel = 9;
            }
            // Level 8 filled the plain buttons, so it shows lay_Answer; the other levels filled
            // MyButton and show lay_Answer2. Level 9 shows nothing here because its nested call
            // already did.
            if (iPlaylevel == 8) {

                lay_Answer.setVisibility(View.VISIBLE);
                myTextView.setVisibility(View.VISIBLE);
                img_btnbg.setVisibility(View.VISIBLE);
            } else if (iPlaylevel != 9) {
                lay_Answer2.setVisibility(View.VISIBLE);
                myTextView.setVisibility(View.VISIBLE);
                img_btnbg.setVisibility(View.VISIBLE);
            }
        }
        /* chengfang */

        else if (iPlaysort == 8) {
            // The later setTextSize calls in this branch are absent, so the 18 here holds for
            // txt_Question at level 1.
            btn_jinshouzhi.setClickable(true);
            txt_Question.setTextSize(18 * fDensity);
            if (iPlaylevel == 1) {
                int[] iNum = util.RandomNumber(10, 1);
                // A drawn 0 becomes 1.
                if (iNum[0] == 0) {
                    iNum[0] = iNum[0] + 1;
                }
                int rkey[] = util.getRandomNumber(5, 1, 0);
                // rkey from 1 to 4 repeats n that many times, joined by X: n = 3 and rkey = 3 show
                // 3X3X3. Any other rkey leaves the text unchanged, and chengfang gets n and rkey.
                if (rkey[0] == 1) {
                    txt_Question.setText(String.valueOf(iNum[0]));
                } else if (rkey[0] == 2) {
                    txt_Question.setText(iNum[0] + "X" + iNum[0]);
                } else if (rkey[0] == 3) {
                    txt_Question.setText(iNum[0] + "X" + iNum[0] + "X" + iNum[0]);
                } else if (rkey[0] == 4) {
                    txt_Question.setText(iNum[0] + "X" + iNum[0] + "X" + iNum[0] + "X" + iNum[0]);
                }
                iMark = random.nextInt(4);
                arrAnswer = util.chengfang(iNum[0], rkey[0], iMark, iPlaylevel);
                setAnawer2(arrAnswer);
            } else if (iPlaylevel == 2) {
                int[] iNum = util.RandomNumber(13, 1);
                if (iNum[0] == 0) {
                    iNum[0] = iNum[0] + 1;
                }
                myTextView.setText17(iNum[0] + "");
                myTextView.setiType(17);
                // Asks for n*n from n. Level 3 below is the reverse: it shows n*n and asks for n.
                iAnswer = util.getRandomNumber(150, 4, iNum[0] * iNum[0]);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iNum[0] * iNum[0]));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                for (int i = 0; i < 4; i++) {
                    btnlist.get(i).setText(arrAnswer.get(i));
                }
            } else if (iPlaylevel == 3) {
                int[] iNum = util.RandomNumber(13, 1);
                if (iNum[0] == 0) {
                    iNum[0] = iNum[0] + 1;
                }
                iAnswer = util.getRandomNumber(13, 4, iNum[0]);
                iMark = random.nextInt(4);
                myTextView.setText3(String.valueOf(iNum[0] * iNum[0]));
                myTextView.setiType(3);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iNum[0]));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                for (int i = 0; i < 4; i++) {
                    btnlist.get(i).setText(arrAnswer.get(i));
                }
            } else if (iPlaylevel == 4) {
                iMark = random.nextInt(4);
                int iNum[];
                int key;
                // Slots 0 and 2 square the sum. The other slots first swap so the first value is
                // the larger, then square the difference: {5, 2} gives 49 or 9.
                if (iMark == 0 || iMark == 2) {
                    iNum = util.getRandomNumber(7, 2, 0);
                    key = (iNum[0] + iNum[1]) * (iNum[0] + iNum[1]);
                    myTextView.setText12(String.valueOf(iNum[0]), "+", String.valueOf(iNum[1]));
                    myTextView.setiType(12);
                } else {
                    iNum = util.getRandomNumber(12, 2, 0);
                    if (iNum[0] < iNum[1]) {
                        int temp = iNum[0];
                        iNum[0] = iNum[1];
                        iNum[1] = temp;
                    }
                    key = (iNum[0] - iNum[1]) * (iNum[0] - iNum[1]);
                    myTextView.setText12(String.valueOf(iNum[0]), "-", String.valueOf(iNum[1]));
                    myTextView.setiType(12);
                }

                iAnswer = util.getRandomNumber(120, 4, key);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(key));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }

                for (int i = 0; i < 4; i++) {
                    btnlist.get(i).setText(arrAnswer.get(i));
                }
            } else if (iPlaylevel == 5) {
                iMark = random.nextInt(4);

                int iNum[] = util.getRandomNumber(10, 3, 0);
                // Slots 0 and 2 pass the sum of the second and third values with X. The other
                // slots order them so the difference is not negative and pass it with ÷: 5 and 3
                // give 8 or 2.
                if (iMark == 0 || iMark == 2) {
                    myTextView.setText13(String.valueOf(iNum[0]), "X", String.valueOf(iNum[0]), String.valueOf(iNum[1]),
                            String.valueOf(iNum[2]));
                    arrAnswer = util.chengfang(iNum[0], iNum[1] + iNum[2], iMark, iPlaylevel);
                } else {
                    if (iNum[1] < iNum[2]) {
                        int temp = iNum[1];
                        iNum[1] = iNum[2];
                        iNum[2] = temp;
                    }
                    myTextView.setText13(String.valueOf(iNum[0]), "÷", String.valueOf(iNum[0]), String.valueOf(iNum[1]),
                            String.valueOf(iNum[2]));
                    arrAnswer = util.chengfang(iNum[0], iNum[1] - iNum[2], iMark, iPlaylevel);
                }
                myTextView.setiType(13);

                setAnawer2(arrAnswer);

            } else if (iPlaylevel == 6) {
                iMark = random.nextInt(4);
                int iNum[] = util.getRandomNumber(10, 3, 0);
                myTextView.setText13(String.valueOf(iNum[0]), "X", String.valueOf(iNum[1]), String.valueOf(iNum[2]),
                        String.valueOf(iNum[2]));
                // Passes the product of the first two values and the third value to chengfang.
                arrAnswer = util.chengfang(iNum[0] * iNum[1], iNum[2], iMark, iPlaylevel);
                myTextView.setiType(13);
                setAnawer2(arrAnswer);

            } else if (iPlaylevel == 7) {
                iMark = random.nextInt(4);
                int iNum[] = util.getRandomNumber(10, 2, 0);
                myTextView.setText14(String.valueOf(iNum[0]), "X", String.valueOf(iNum[1]));
                myTextView.setiType(14);
                arrAnswer = util.chengfang(iNum[0], iNum[1], iMark, iPlaylevel);
                setAnawer3(arrAnswer);

            } else if (iPlaylevel == 8) {
                iMark = random.nextInt(4);
                int iNum[] = util.getRandomNumber(10, 1, 0);
                int iNumKey[] = new int[1];
                // A base below 4 gets a random second value, and a base of 4 or more always gets
                // 2. Slots 0 and 2 then pass n*n with that value; the others pass n with the value
                // squared.
                if (iNum[0] < 4) {
                    iNumKey[0] = util.getRandomNumber(10, 1, 0)[0];
                } else {
                    iNumKey[0] = 2;
                }

                if (iMark == 0 || iMark == 2) {
                    myTextView.setText15(String.valueOf(iNum[0]), "X", String.valueOf(iNumKey[0]));
                    myTextView.setiType(15);
                    arrAnswer = util.chengfang(iNum[0] * iNum[0], iNumKey[0], iMark, iPlaylevel);
                } else {
                    myTextView.setText16(String.valueOf(iNum[0]), "X", String.valueOf(iNumKey[0]));
                    myTextView.setiType(16);
                    arrAnswer = util.chengfang(iNum[0], (iNumKey[0] * iNumKey[0]), iMark, iPlaylevel);
                }

                setAnawer3(arrAnswer);

            } else if (iPlaylevel == 9) {
                setLevelNine();
                iPlaylevel = 9;
            }

            // Levels 2 to 4 filled the plain buttons, so they show lay_Answer. Level 1 uses
            // txt_Question with MyButton, and levels 5 to 8 use myTextView with MyButton. Level 9
            // was shown by its nested call.
            if (iPlaylevel == 2 || iPlaylevel == 3 || iPlaylevel == 4) {
                lay_Answer.setVisibility(View.VISIBLE);
                myTextView.setVisibility(View.VISIBLE);
                img_btnbg.setVisibility(View.VISIBLE);
            } else if (iPlaylevel == 1) {
                lay_Answer2.setVisibility(View.VISIBLE);
                txt_Question.setVisibility(View.VISIBLE);
                img_btnbg.setVisibility(View.VISIBLE);
            } else if (iPlaylevel != 9) {
                lay_Answer2.setVisibility(View.VISIBLE);
                myTextView.setVisibility(View.VISIBLE);
                img_btnbg.setVisibility(View.VISIBLE);
            }

        }
        /* baifenshu */
        else if (iPlaysort == 9) {
            // Level 7 and level 8 write to myTextView; every other level sends plain text and
            // answers through setAnawerAndQuestion.
            btn_jinshouzhi.setClickable(true);
            txt_Question.setTextSize(14 * fDensity);
            String sQuestion;
            if (iPlaylevel == 1) {
                int[] iNum1 = util.RandomNumber(10, 2);
                int iKey = iNum1[0] * iNum1[1];
                iAnswer = util.getRandomNumber(100, 4, iKey);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                // 3 and 4 show 30, sOf, 40%, with answer 12.
                sQuestion = iNum1[0] * 10 + sOf + iNum1[1] * 10 + "%";
                setAnawerAndQuestion(arrAnswer, sQuestion);

            } else if (iPlaylevel == 2) {
                int[] iNum1 = util.RandomNumber(10, 1);
                int iKey = iNum1[0] * 5;

                iAnswer = util.getRandomNumber(10, 4, iNum1[0]);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        // Value 3 shows 15 / 50 with answer 30%. Distractors get 0 and % appended,
                        // so a distractor of 4 shows as 40%.
                        arrAnswer.add(i, (iNum1[0] * 10) + "%");

                    } else {
                        arrAnswer.add(i, (iAnswer[i]) + "0%");
                    }
                }
                sQuestion = iKey + " / 50";
                setAnawerAndQuestion(arrAnswer, sQuestion);

            } else if (iPlaylevel == 3) {
                int[] iNum1 = util.RandomNumber(10, 2);
                int iKey = iNum1[0] * iNum1[1];
                iAnswer = util.getRandomNumber(100, 4, iNum1[0] * 10);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iNum1[0] * 10));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                // 3 and 4 show 12 / ? = 40%, with answer 30.
                sQuestion = iKey + " / " + " ? =" + (iNum1[1] * 10) + "%";
                setAnawerAndQuestion(arrAnswer, sQuestion);

            } else if (iPlaylevel == 4) {
                int[] iNum1 = util.RandomNumber(10, 2);
                // Key a*10 + a*b: 3 and 4 give 30 + 12 = 42, shown as 30, sRise, 40%.
                int iKey = iNum1[0] * 10 + iNum1[0] * iNum1[1];

                iAnswer = util.getRandomNumber(180, 4, iKey);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf(iKey));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                sQuestion = (iNum1[0] * 10) + sRise + iNum1[1] * 10 + "%";
                setAnawerAndQuestion(arrAnswer, sQuestion);

            } else if (iPlaylevel == 5) {
                int[] iNum1 = util.RandomNumber(10, 2);
                int iKey = iNum1[0] * iNum1[1];
                iAnswer = util.getRandomNumber(100, 4, iNum1[0] * 10);
                iMark = random.nextInt(4);
                for (int i = 0; i < 4; i++) {

                    if (i == iMark) {
                        arrAnswer.add(i, String.valueOf((iNum1[0] * 10)));
                    } else {
                        arrAnswer.add(i, String.valueOf(iAnswer[i]));
                    }
                }
                // 3 and 4 show 12, sIsorof, 40%, with answer 30.
                sQuestion = iKey + sIsorof + iNum1[1] * 10 + "%";
                setAnawerAndQuestion(arrAnswer, sQuestion);

            } else if (iPlaylevel == 6) {
                int iNum = util.getRandomNumber2(5, 79, 1)[0];
                iMark = random.nextInt(4);
                // The first draw only picks the question. Slots 1 and 3 ask with sMaximum, take
                // distractors from getRandomNumber(iNum, ...) and draw iMark again for the slot.
                // Slots 0 and 2 ask with sMinimum, take distractors from getRandomNumber2 starting
                // at iNum + 1, and keep the slot.
                if (iMark != 0 && iMark != 2) {
                    iAnswer = util.getRandomNumber(iNum, 4, 0);
                    iMark = random.nextInt(4);
                    for (int i = 0; i < 4; i++) {
                        if (i == iMark) {
                            arrAnswer.add(i, String.valueOf(iNum));
                        } else {
                            arrAnswer.add(i, String.valueOf(iAnswer[i]));
                        }
                    }
                    setAnawerAndQuestion(arrAnswer, sMaximum);
                } else {
                    int[] iAnswer2 = util.getRandomNumber2((iNum + 1), 120, 4);
                    for (int i = 0; i < 4; i++) {

                        if (i == iMark) {
                            arrAnswer.add(i, String.valueOf(iNum));
                        } else {
                            arrAnswer.add(i, String.valueOf(iAnswer2[i]));
                        }
                    }
                    setAnawerAndQuestion(arrAnswer, sMinimum);
                }

            } else if (iPlaylevel == 7) {
                int rkey[] = util.getRandomNumber2(11, 70, 1);
                int iRandomNum = rkey[0];
                iMark = random.nextInt(4);
                arrAnswer = util.getRandomNumber3(iRandomNum);
                // The key goes into the five-number line right after list entry iMark: iMark 1
                // gives a0 a1 key a2 a3. The button at iMark shows the key and the others show
                // their list entries.
                if (iMark == 0) {
                    myTextView.setText18(arrAnswer.get(0) + " " + (iRandomNum) + " " + arrAnswer.get(1) + " "
                            + arrAnswer.get(2) + " " + arrAnswer.get(3));
                } else if (iMark == 1) {
                    myTextView.setText18(arrAnswer.get(0) + " " + arrAnswer.get(1) + " " + (iRandomNum) + " "
                            + arrAnswer.get(2) + " " + arrAnswer.get(3));

                } else if (iMark == 2) {

                    myTextView.setText18(arrAnswer.get(0) + " " + arrAnswer.get(1) + " " + arrAnswer.get(2) + " "
                            + (iRandomNum) + " " + arrAnswer.get(3));
                } else if (iMark == 3) {
                    myTextView.setText18(arrAnswer.get(0) + " " + arrAnswer.get(1) + " " + arrAnswer.get(2) + " "
                            + arrAnswer.get(3) + " " + (iRandomNum));
                }
                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        btnlist.get(i).setText(String.valueOf(iRandomNum));
                    } else {
                        btnlist.get(i).setText(arrAnswer.get(i));
                    }
                }
                myTextView.setiType(18);

            } else if (iPlaylevel == 8) {
                int[] iNum1 = util.getRandomNumber2(1, 11, 2);
                // Button iMark shows sum / 3 + 2 with integer division: 4 and 7 give 11 / 3 + 2 =
                // 5. Each other button i shows list entry i + 1, because entry 0 is part of the
                // question.
                int iRandomNum = iNum1[0] + iNum1[1];
                arrAnswer = util.getRandomNumber4(iRandomNum);
                myTextView.setText19(iNum1[0] + "、" + iNum1[1] + "、" + arrAnswer.get(0));
                myTextView.setiType(19);

                for (int i = 0; i < 4; i++) {
                    if (i == iMark) {
                        btnlist.get(i).setText(String.valueOf((iRandomNum / 3) + 2));
                    } else {
                        btnlist.get(i).setText(arrAnswer.get(i + 1));
                    }
                }
            } else if (iPlaylevel == 9) {
                setLevelNine();
                iPlaylevel = 9;
            }
            // Levels 7 and 8 wrote to myTextView and the others to txt_Question; level 9 was shown
            // by its nested call.
            if (iPlaylevel == 7 || iPlaylevel == 8) {
                lay_Answer.setVisibility(View.VISIBLE);
                myTextView.setVisibility(View.VISIBLE);
                img_btnbg.setVisibility(View.VISIBLE);

            } else if (iPlaylevel != 9) {
                lay_Answer.setVisibility(View.VISIBLE);
                txt_Question.setVisibility(View.VISIBLE);
                img_btnbg.setVisibility(View.VISIBLE);
            }

        } else if (iPlaysort == 10) {
            // Same steps as category 1, with setSort5 and a fixed size of 18.
            btn_jinshouzhi.setClickable(true);

            iMark = random.nextInt(4);
            arrAnswer = setSort.setSort5(iPlaylevel, iMark);
            String sQuestion = arrAnswer.get(4);
            /* setTextSize */
            txt_Question.setTextSize(18 * fDensity);
            arrAnswer.remove(4);
            setAnawerAndQuestion(arrAnswer, sQuestion);
            lay_Answer.setVisibility(View.VISIBLE);
            txt_Question.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        } else if (iPlaysort == 11) {
            btn_jinshouzhi.setClickable(true);
            iMark = random.nextInt(4);
            arrAnswer = setSort.setSort6(iPlaylevel, iMark);
            // Level 7 has two question strings, at indexes 4 and 5. remove(4) runs twice because
            // the first removal moves index 5 down to 4, which leaves the four answers.
            if (iPlaylevel == 7) {
                String sQuestion1 = arrAnswer.get(4);
                String sQuestion2 = arrAnswer.get(5);
                arrAnswer.remove(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion3(arrAnswer, sQuestion1, sQuestion2);
            } else if (iPlaylevel == 8) {
                String sQuestion = arrAnswer.get(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion4(arrAnswer, sQuestion);
            } else {
                String sQuestion = arrAnswer.get(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion2(arrAnswer, sQuestion);
            }

            lay_Answer.setVisibility(View.VISIBLE);
            myTextView.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        } else if (iPlaysort == 12) {
            btn_jinshouzhi.setClickable(true);

            // iMark is drawn before the generator is picked and is handed to whichever of setSort1
            // to setSort5 runs.
            iMark = random.nextInt(4);
            txt_Question.setTextSize(18 * fDensity);
            // nextInt(5) gives 0 to 4, one value per generator.
            int randomQuestion = random.nextInt(5);
            if (randomQuestion == 0) {
                arrAnswer = setSort.setSort1(iPlaylevel, iMark);
                String sQuestion = arrAnswer.get(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion(arrAnswer, sQuestion);
            } else if (randomQuestion == 1) {
                arrAnswer = setSort.setSort2(iPlaylevel, iMark);
                String sQuestion = arrAnswer.get(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion(arrAnswer, sQuestion);
            } else if (randomQuestion == 2) {
                arrAnswer = setSort.setSort3(iPlaylevel, iMark);
                String sQuestion = arrAnswer.get(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion(arrAnswer, sQuestion);
            } else if (randomQuestion == 3) {
                arrAnswer = setSort.setSort4(iPlaylevel, iMark);
                String sQuestion = arrAnswer.get(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion(arrAnswer, sQuestion);
            } else if (randomQuestion == 4) {
                arrAnswer = setSort.setSort5(iPlaylevel, iMark);
                String sQuestion = arrAnswer.get(4);
                arrAnswer.remove(4);
                setAnawerAndQuestion(arrAnswer, sQuestion);
            }

            lay_Answer.setVisibility(View.VISIBLE);
            txt_Question.setVisibility(View.VISIBLE);
            img_btnbg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Picks level 1 to 8 at random and builds the question by calling setAnswer again. Because it
     * is never 9, the nesting stops after one level. It leaves iPlaylevel at the drawn level, so
     * each caller, only categories 5, 7, 8 and 9, writes 9 back at once.
     */
    private void setLevelNine() {

        Random random = new Random();
        iPlaylevel = random.nextInt(8) + 1;
        setAnswer();

    }

    /**
     * Puts the text question in txt_Question and the first four list entries on the plain buttons
     * in order; the list needs at least four entries.
     */
    public void setAnawerAndQuestion(ArrayList<String> arrAnswer, String sQuestion) {
        txt_Question.setText(sQuestion);
        for (int i = 0; i < 4; i++) {
            btnlist.get(i).setText(arrAnswer.get(i));
        }
    }

    /**
     * Same as setAnawerAndQuestion, but the question goes to myTextView with layout type 20.
     */
    public void setAnawerAndQuestion2(ArrayList<String> arrAnswer, String sQuestion) {
        myTextView.setText20(sQuestion);
        myTextView.setiType(20);
        for (int i = 0; i < 4; i++) {
            btnlist.get(i).setText(arrAnswer.get(i));
        }
    }

    /**
     * Two question strings go to myTextView with layout type 21, and the answers go to the plain
     * buttons.
     */
    public void setAnawerAndQuestion3(ArrayList<String> arrAnswer, String sQuestion1, String sQuestion2) {
        myTextView.setText21(sQuestion1, sQuestion2);
        myTextView.setiType(21);
        for (int i = 0; i < 4; i++) {
            btnlist.get(i).setText(arrAnswer.get(i));
        }
    }

    /**
     * The question goes to myTextView with layout type 22, and the answers go to the plain
     * buttons.
     */
    public void setAnawerAndQuestion4(ArrayList<String> arrAnswer, String sQuestion) {
        myTextView.setText22(sQuestion);
        myTextView.setiType(22);
        for (int i = 0; i < 4; i++) {
            btnlist.get(i).setText(arrAnswer.get(i));
        }
    }

    /**
     * Reads eight entries as pairs: entries 2i and 2i+1 go to MyButton i, so entries 4 and 5 land
     * on the third button.
     */
    private void setAnawer(ArrayList<String> arrAnswer) {
        for (int i = 0; i < 8; i = i + 2) {
            int iButton = i / 2;
            mybtnlist.get(iButton).setText1(arrAnswer.get(i), arrAnswer.get(i + 1));
            mybtnlist.get(iButton).setiType(1);
        }
    }

    /**
     * Same pairing as setAnawer, through setText2 with type 2.
     */
    private void setAnawer2(ArrayList<String> arrAnswer) {
        for (int i = 0; i < 8; i = i + 2) {
            int iButton = i / 2;
            mybtnlist.get(iButton).setText2(arrAnswer.get(i), arrAnswer.get(i + 1));
            mybtnlist.get(iButton).setiType(2);
        }
    }

    /**
     * One entry per MyButton, through setText3 with type 3.
     */
    private void setAnawer3(ArrayList<String> arrAnswer) {
        for (int i = 0; i < 4; i++) {
            mybtnlist.get(i).setText3(arrAnswer.get(i));
            mybtnlist.get(i).setiType(3);
        }
    }

    /**
     * Fills only the plain buttons; the question is already in myTextView.
     */
    private void setAnawer4(ArrayList<String> arrAnswer) {
        for (int i = 0; i < 4; i++) {
            btnlist.get(i).setText(arrAnswer.get(i));
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so its messages run
     * there. That is how the timer thread's MSG_READY reaches the views.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Freezes the scroll rates and puts both runners in state 7, then opens PauseActivity.
            // The INTO_STATE_CONTINUE branch of onResume undoes exactly these six writes.
            if (msg.what == MSG_GAME_PAUSE) {
                RunSprite.idecrease = 0.0F;
                PCSprite.idecrease = 0.0F;
                BarSprite.idecrease = 0.0F;
                FinishingLineSprite.idecrease = 0.0F;
                view.brinjaulperson.iState = 7;
                view.pc.iState = 7;
                Intent intentPause = new Intent(PlayActivity.this, PauseActivity.class);
                startActivity(intentPause);
            }
            if (msg.what == MSG_ANSWER) {// answer
                setAnswer();
            }
            // Hides every question view, whichever layout is up, and locks jinshouzhi.
            if (msg.what == MSG_NO_ANSWER) {
                btn_jinshouzhi.setClickable(false);
                lay_Answer.setVisibility(View.INVISIBLE);
                txt_Question.setVisibility(View.INVISIBLE);
                img_btnbg.setVisibility(View.INVISIBLE);
                lay_Answer2.setVisibility(View.INVISIBLE);
                myTextView.setVisibility(View.INVISIBLE);
            }
            // Marks the last bar in view.arrBar as TYPE_DOWN.
            if (msg.what == MSG_PLAYER_JUMP_FAILED) {
                mSoundMgr.playBtnSound(mSoundMgr.SND_DOWN);
                view.arrBar.get(view.arrBar.size() - 1).iType = TYPE_DOWN;
            }
            if (msg.what == MSG_PC_JUMP_FAILED) {
                mSoundMgr.playBtnSound(mSoundMgr.SND_DOWN);
                if (view.arrBar.size() > 3) {// need >3
                    // Compares the computer's x minus 20 with the fourth bar from the end. If it
                    // is past that bar, the second from the end falls; otherwise the fourth does.
                    // With 5 bars, pc at 300 and bar 1 at 250, 280 > 250, so bar 3 is marked.
                    if (view.pc.fx - 20.0F > view.arrBar.get(view.arrBar.size() - 4).fx) {
                        view.arrBar.get(view.arrBar.size() - 2).iType = TYPE_DOWN;
                    } else {
                        view.arrBar.get(view.arrBar.size() - 4).iType = TYPE_DOWN;
                    }
                } else {
                    // With three bars or fewer the second from the end is marked, which needs at
                    // least two bars.
                    view.arrBar.get(view.arrBar.size() - 2).iType = TYPE_DOWN;
                }
            }
            // iLeaveFlag becomes 12 first, so the onPause from opening the dialog does not pause
            // the game. The dialog gets the result, level, category and score.
            if (msg.what == MSG_PC_WIN_SHOW) {
                Intent intent = new Intent(PlayActivity.this, DialogActivity.class);
                iLeaveFlag = 12;
                intent.putExtra("iShowDialog", DIALOG_PCWIN);
                intent.putExtra("iPlaylevel", iPlaylevel);
                intent.putExtra("iPlaysort", iPlaysort);
                intent.putExtra("iScore", iScore);
                startActivity(intent);
            }
            if (msg.what == MSG_PLAYER_WIN_SHOW) {
                Intent intent = new Intent(PlayActivity.this, DialogActivity.class);
                iLeaveFlag = 12;
                intent.putExtra("iShowDialog", DIALOG_BPWIN);
                intent.putExtra("iPlaylevel", iPlaylevel);
                intent.putExtra("iPlaysort", iPlaysort);
                intent.putExtra("iScore", iScore);
                startActivity(intent);
            }
            // Maps the countdown: 3 or 2 shows ready1, 1 shows ready2, 0 shows ready3, and -1
            // hides the image. iTime is read when the message runs, after the timer has changed
            // it.
            if (msg.what == MSG_READY) {
                if (iTime == 2 || iTime == 3) {
                    img_Ready.setImageResource(R.drawable.ready1);
                } else if (iTime == 1) {
                    img_Ready.setImageResource(R.drawable.ready2);
                } else if (iTime == 0) {
                    img_Ready.setImageResource(R.drawable.ready3);
                } else if (iTime < 0) {
                    img_Ready.setVisibility(View.INVISIBLE);
                }
            }
            // Only the start of the acclaim sound is handled here; onPause and focus loss pause
            // it.
            if (msg.what == MSG_ACCLAIM_START) {
                mSoundMgr.startAcclaimSound();
            }

        }
    };

    /**
     * Purchase parameters read at the same index: entry 0 for the level gate in onResume, entry 1
     * for buying jinshouzhi.
     */
    private static final int[] PROID = {25001, 25003};
    private static final int[] VALUE = {5 * 100, 2 * 100};
    private static final String[] PAYCODE = {"000", "002"};

    private static final String strTitle[] = {"只需5元，您即可体验到:", "1.立即获得上百道答题目的机会、十几种数学算法",
            "2.轻松愉快的音乐伴随其中", "3.挑战您的IQ，让您体验数学大师的快感",};

    private static final String strJinshouzhi[] = {"                 仅需2元即可获得10个金手指",
            "（金手指：自动帮助您解答一个问题，使您顺利越过一个障碍）"};

    /**
     * Losing focus halts the countdown and pauses all sounds. Regaining it resumes the countdown
     * while iTime is 0 or more, and otherwise restarts the background music. After the start iTime
     * is -1, so bTimeRun stays false and only the music resumes.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (iTime >= 0) {
                bTimeRun = true;
                mSoundMgr.startCountdownSound();
            }
            if (!bTimeRun) {
                mSoundMgr.startPlayBgSound();
            }
        } else {
            bTimeRun = false;
            mSoundMgr.pausePlayBgSound();
            mSoundMgr.pauseCountdownSound();
            mSoundMgr.pause(2);
            mSoundMgr.pauseAcclaimSound();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSoundMgr.pausePlayBgSound();
        mSoundMgr.pauseCountdownSound();
        mSoundMgr.pause(2);
        mSoundMgr.pauseAcclaimSound();
        // iLeaveFlag = 12 marks that this activity opened one of its own screens (pause, result dialog,
        // level list). That case must not trigger a second pause. onStop resets it to 100, so the
        // next pause from outside does pause the game.
        if (iLeaveFlag != 12) {// not leaving for one of our own screens
            handler.sendEmptyMessage(MSG_GAME_PAUSE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts on iIntoState; INTO_STATE_LEVEL leaves the race as it is.
        if (iIntoState == INTO_STATE_LEVEL) {

        } else if (iIntoState == INTO_STATE_NEXTLEVEL) {
            // Zeroing the player's iTime resets the timing that score reads during the next race.
            view.brinjaulperson.iTime = 0;
            mSoundMgr.pausePlayBgSound();
            // Unlocks the next level only when the saved level for this category is not above the
            // one just raced. Saved 3 with iLevel 3 saves 4; saved 5 keeps 5; level 9 saves 9.
            int isaveLevel = app.getLevel(iPlaysort);
            if (isaveLevel <= iLevel) {
                if (iLevel < 9) {
                    iLevel = iLevel + 1;
                }
                app.saveLevel(iPlaysort, iLevel);
            }
            // Cancelled before loadView so the old countdown does not keep ticking next to the new
            // one.
            if(timer!=null){
                timer.cancel();
                timer.purge();
                timer=null;
            }
            PCSprite.idecrease = 0.0F;
            RunSprite.idecrease = 0.0F;
            BarSprite.idecrease = 0.0F;
            // Moving on from level 2 of category 1 needs the stored paid flag. Without it, the
            // first entries of PROID, VALUE and PAYCODE start a purchase.
            if (iPlaylevel == 2 && iPlaysort == 1) {

                boolean ifees = app.getScenIfFees();
                if (ifees) { // fee level 2 sort 1
                    if (iPlaylevel == 9 && iPlaysort != 12) {
                        iPlaylevel = 1;
                        iPlaysort = iPlaysort + 1;
                    } else if (iPlaylevel == 9 && iPlaysort == 12) {
                        return;
                    } else {
                        iPlaylevel++;
                    }
                    // Reloads the race, then returns to INTO_STATE_LEVEL so that a later resume
                    // does not reload again.
                    iScore = 0;
                    loadView();
                    iIntoState = INTO_STATE_LEVEL;
                } else { // no fee
                    EMSohuPayManager.pay(this, PROID[0], VALUE[0], PAYCODE[0], false, new OnPayFinishListener() {
                        @Override
                        public void onPayFinish(int arg0) {
                            // A result of 1 or 4 counts as paid: the level advances, the race
                            // reloads and the paid flag is stored so this gate passes next time.
                            // Any other result opens the level list for this category and
                            // finishes.
                            if (arg0 == 1 || arg0 == 4) {
                                if (iPlaylevel == 9 && iPlaysort != 12) {
                                    iPlaylevel = 1;
                                    iPlaysort = iPlaysort + 1;
                                } else if (iPlaylevel == 9 && iPlaysort == 12) {
                                    return;
                                } else {
                                    iPlaylevel++;
                                }
                                iScore = 0;
                                loadView();
                                iIntoState = INTO_STATE_LEVEL;
                                app.saveScenIfFees(true);
                            } else {
                                Intent intent = new Intent(PlayActivity.this, LevelActivity.class);
                                intent.putExtra("sRole", sRole);
                                intent.putExtra("iPlaysort", iPlaysort);
                                startActivity(intent);
                                iLeaveFlag = 12;
                                finish();
                            }
                        }
                    });

                }

            } else {

                // Level 9 moves to level 1 of the next category, except in category 12, where
                // nothing reloads. Otherwise the level rises by one, so level 9 of category 3
                // becomes level 1 of category 4.
                if (iPlaylevel == 9 && iPlaysort != 12) {
                    iPlaylevel = 1;
                    iPlaysort = iPlaysort + 1;
                } else if (iPlaylevel == 9 && iPlaysort == 12) {
                    return;
                } else {
                    iPlaylevel++;
                }
                iScore = 0;
                loadView();
                iIntoState = INTO_STATE_LEVEL;
            }

        } else if (iIntoState == INTO_STATE_REPLAY) {
            // Replays the same level and category with a fresh countdown and a score of 0.
            view.brinjaulperson.iTime = 0;
            mSoundMgr.pausePlayBgSound();
            PCSprite.idecrease = 0.0F;
            RunSprite.idecrease = 0.0F;
            BarSprite.idecrease = 0.0F;
            if(timer!=null){
                timer.cancel();
                timer.purge();
                timer=null;
            }
            iScore = 0;
            loadView();
            iIntoState = INTO_STATE_LEVEL;

        } else if (iIntoState == INTO_STATE_PC_BACKLEVLE) {// pc backlevel

            // Goes back to the level list without unlocking anything. The player branch below
            // first unlocks the next level, like a next-level win.
            Intent intent = new Intent(this, LevelActivity.class);
            intent.putExtra("sRole", sRole);
            intent.putExtra("iPlaysort", iPlaysort);
            startActivity(intent);
            iLeaveFlag = 12;
            finish();
        } else if (iIntoState == INTO_STATE_PLAYER_BACKLEVLE) {// bp backlevel

            Intent intent = new Intent(this, LevelActivity.class);
            intent.putExtra("sRole", sRole);
            intent.putExtra("iPlaysort", iPlaysort);
            int isaveLevel = app.getLevel(iPlaysort);
            if (isaveLevel <= iLevel) {
                if (iLevel < 9) {
                    iLevel = iLevel + 1;
                }
                app.saveLevel(iPlaysort, iLevel);
            }
            startActivity(intent);
            iLeaveFlag = 12;
            finish();

        } else if (iIntoState == INTO_STATE_CONTINUE) {// continue play
            // Undoes the freeze from MSG_GAME_PAUSE and makes the pause button clickable again.
            btn_pause.setClickable(true);
            RunSprite.idecrease = 2.5F;
            PCSprite.idecrease = fSpeed;
            BarSprite.idecrease = 2.5F;
            FinishingLineSprite.idecrease = 2.5F;
            view.brinjaulperson.iState = 0;
            view.pc.iState = 0;
        }
    }

    protected void onStop() {
        super.onStop();
        System.out.println("=========onDestroy===========");
        // From here on, a pause that does not come from this activity's own screens pauses the
        // game again.
        iLeaveFlag = 100;

    }

    protected void onRestart() {
        super.onRestart();
        System.out.println("=========onDestroy===========");

    }

    protected void onDestroy() {
        super.onDestroy();
        System.out.println("=========onDestroy===========");
        // This stops the canvas drawing thread and waits for the frame it is drawing, which would
        // otherwise keep reading the recycled bitmaps.
        view.mThread.setFlag(false);
        try {
            view.mThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Each bitmap's pixels are freed only after the join above, once the drawing thread has
        // stopped using them.
        if (bmpBG != null) {
            bmpBG.recycle();
        }
        if (bmpBP != null) {
            bmpBP.recycle();
        }
        if(bmpPC !=null){
            bmpPC.recycle();
        }

        if (bmpBAR_DOWN != null) {
            bmpBAR_DOWN.recycle();
        }
        if (bmpBAR1 != null) {
            bmpBAR1.recycle();
        }
        if (bmpBAR2 != null) {
            bmpBAR2.recycle();
        }
        if (bmpBAR1 != null) {
            bmpBAR1.recycle();
        }
        if (bmpFinish != null) {
            bmpFinish.recycle();
        }

        // Every slot of each frame array is recycled; onCreate allocated and filled all of them.
        if (bmpBP1 != null) {
            for (int i = 0; i < bmpBP1.length; i++) {
                bmpBP1[i].recycle();
            }
        }
        if (bmpBP2 != null) {
            for (int i = 0; i < bmpBP2.length; i++) {
                bmpBP2[i].recycle();
            }
        }
        if (bmpBP3 != null) {
            for (int i = 0; i < bmpBP3.length; i++) {
                bmpBP3[i].recycle();
            }
        }
        if (bmpBP4 != null) {
            for (int i = 0; i < bmpBP4.length; i++) {
                bmpBP4[i].recycle();
            }
        }

        if(bmpPC1!=null){
            for (int i = 0; i < bmpPC1.length; i++) {
                bmpPC1[i].recycle();
            }
        }
        if (bmpPC2 != null) {
            for (int i = 0; i < bmpPC2.length; i++) {
                bmpPC2[i].recycle();
            }
        }
        if (bmpPC3 != null) {
            for (int i = 0; i < bmpPC3.length; i++) {
                bmpPC3[i].recycle();
            }
        }
        if (bmpPC4 != null) {
            for (int i = 0; i < bmpPC4.length; i++) {
                bmpPC4[i].recycle();
            }
        }
        // Stops the countdown timer, whose ticks would otherwise keep writing view fields and
        // sprite rates.
        if(timer!=null){
            timer.cancel();
            timer.purge();
            timer=null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean bReturn;
        // Back is consumed. It freezes the race and shows a confirm dialog: Close and No resume
        // (during the countdown they leave the release to the timer), Yes goes to the level list.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            RunSprite.idecrease = 0.0F;
            PCSprite.idecrease = 0.0F;
            BarSprite.idecrease = 0.0F;
            FinishingLineSprite.idecrease = 0.0F;
            view.brinjaulperson.iState = 7;
            view.pc.iState = 7;
            // A new dialog is built on each Back press, using the MyDialog style and the
            // dialog_back layout.
            Dialog dialog = new Dialog(this, R.style.MyDialog);
            dialog.setContentView(R.layout.dialog_back);
            Button btn_Close = (Button) dialog.findViewById(R.id.btn_close_back);

            btn_Close.setOnClickListener(new View.OnClickListener() {

                public void onClick(View arg0) {
                    mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
                    // Set to 100 so that a later pause from leaving the app pauses the game again.
                    iLeaveFlag = 100;
                    // Resuming only when the dialog is still showing stops a double tap from
                    // restarting the speeds twice. During the countdown the timer releases the
                    // runners itself.
                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                        dialog.cancel();

                        if (iTime < 0) {
                            RunSprite.idecrease = 2.5F;
                            PCSprite.idecrease = fSpeed;
                            BarSprite.idecrease = 2.5F;
                            FinishingLineSprite.idecrease = 2.5F;
                            view.brinjaulperson.iState = 0;
                            view.pc.iState = 0;
                        }
                    }
                }
            });
            TextView tvShow = (TextView) dialog.findViewById(R.id.tvShowContent);
            // Stroke style with width 4 draws the text of tvShowContent as outlines.
            Paint paint = tvShow.getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4);
            Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);

            btn_yes.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
                    // 12 stops the onPause caused by leaving from opening the pause screen. The
                    // level list then opens for this category, and this activity finishes.
                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                        dialog.cancel();
                        iLeaveFlag = 12;
                    }
                    Intent intent = new Intent(PlayActivity.this, LevelActivity.class);
                    intent.putExtra("sRole", sRole);
                    intent.putExtra("iPlaysort", iPlaysort);
                    startActivity(intent);
                    finish();
                }
            });

            Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

            btn_no.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mSoundMgr.playBtnSound(mSoundMgr.SND_BTN_START);
                    if (dialog != null && dialog.isShowing() && !isFinishing()) {
                        dialog.cancel();

                        if (iTime < 0) {
                            RunSprite.idecrease = 2.5F;
                            PCSprite.idecrease = fSpeed;
                            BarSprite.idecrease = 2.5F;
                            FinishingLineSprite.idecrease = 2.5F;
                            view.brinjaulperson.iState = 0;
                            view.pc.iState = 0;
                        }
                    }
                }

            });

            if (dialog != null && !dialog.isShowing() && !isFinishing()) {
                dialog.show();
            }
            // Returning true marks Back as handled here, so only the dialog reacts; every other
            // key goes to the superclass.
            bReturn = true;
        } else {
            bReturn = super.onKeyDown(keyCode, event);
        }
        return bReturn;

    }

}
