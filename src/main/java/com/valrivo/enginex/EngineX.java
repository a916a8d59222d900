/*
 * Runs an Android OpenGL ES 2 game as the renderer of the activity's GLSurfaceView, keeping one
 * static instance that other classes reach through getInstance. initialize must run first: it
 * reads the options and resources from the activity. startGame then attaches the view and can
 * start the loop. On the GL thread, onSurfaceCreated builds image textures once. onSurfaceChanged
 * sets up the viewport, matrices, fonts, textures and focus layer, and on its first run configures
 * camera and physics before calling onStartGame. onDrawFrame clears, draws the sprite list,
 * applies a deferred pause and resumes the loop. The focusObject and focusCancel methods lift up
 * to four sprites above a translucent full-screen layer and later restore their z-indices, and
 * pausing is delayed 50 ms so that continueGame can cancel it.
 */
package com.valrivo.enginex;

import android.content.pm.ActivityInfo;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valrivo.enginex.animation.Animator;
import com.valrivo.enginex.camera.Camera;
import com.valrivo.enginex.object.BaseSprite2D;
import com.valrivo.enginex.object.Object2D;
import com.valrivo.enginex.object.Sprite2D;
import com.valrivo.enginex.physics.Physics;
import com.valrivo.enginex.sprite.SpriteTool;
import com.valrivo.enginex.sprite.TextureOpenGL;
import com.valrivo.enginex.text.ResourceFont;
import com.valrivo.enginex.text.TextTool;
import com.valrivo.enginex.vo.ResourceVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The constructor stores each new engine in a static field, so getInstance returns the most
 * recently constructed one.
 */
public class EngineX implements GLSurfaceView.Renderer {
    final static String TAG = "EngineX";
    /**
     * Null until the constructor runs; show(String) checks this before it reads options.
     */
    private static EngineX instance;

     /**
      * True only while onSurfaceChanged is rebuilding fonts and textures; isChanged exposes it to
      * other code.
      */
     private boolean changed = false;

    private EngineXLoop loop;
    /**
     * Starts true, is cleared at the end of continueGame and is set again by the delayed thread in
     * pauseGame.
     */
    private boolean paused = true;
    // Set by pauseGame and cleared by continueGame, so a continue within the delay cancels it.
    private volatile boolean pausePending;
    private int windowsWidth, windowsHeight;
    private BaseActivity activity;

    /**
     * Holds one TextureOpenGL per image resource key, filled by loadResources and reprocessed on
     * every surface change.
     */
    private HashMap<String, TextureOpenGL> texturesID;
    boolean autoStart;
    /**
     * Request flag set by focusObject when stop is true; onDrawFrame consumes it after drawing, so
     * the frame showing the focus layer is rendered before the pause starts.
     */
    private boolean pause;

    private EngineTool engineTool;
    private List<BaseSprite2D> sprites;

    private List<Object2D> objects;
    /**
     * addObjects compares these against the current list sizes and only does its work when a size
     * differs.
     */
    private int lastObjectsSize, lastSpritesSize;
    public TextTool fontTool;
    private HashMap<String, ResourceVO> resources;
    private RelativeLayout rootView;
    private boolean resourcesLoaded;
    private EngineXOptions options;
    private Physics physics;
    public Camera mainCamera;
    /**
     * Full-screen rect layer drawn behind the focused sprites; it is created once in
     * onSurfaceChanged and stays hidden until a focusObject call.
     */
    Sprite2D focuser;
    /**
     * Number of focus slots still occupied; focusRemove and focusCancel decrement it as they
     * restore each slot.
     */
    private int countFocusedObject;
    private BaseSprite2D spriteFocused1, spriteFocused2, spriteFocused3, spriteFocused4;
    private boolean focusActivated;
    /**
     * Each objZindexOriginalN keeps the z-index that spriteFocusedN had before it was raised, so
     * the same slot can restore it.
     */
    private int objZindexOriginal1;
    private int objZindexOriginal2;
    private int objZindexOriginal3;
    private int objZindexOriginal4;
    public static int zIndex;
    /**
     * zIndexOrder sorts only while this counter is positive; it starts at 1 so the first call
     * always sorts.
     */
    public static int zIndexChange = 1;

    /**
     * onSurfaceChanged runs its body only while this is true and clears it, and the pause thread
     * sets it again, so the next surface change after a pause rebuilds everything.
     */
    private boolean saltar=true; //Para que no se llame 2 veces

    //M A T R I C E S

    float[] mProjMatrix = new float[16];
    /**
     * View matrix: an orthographic box built in onSurfaceChanged from the shorter window side.
     */
    float[] mVMatrix = new float[16];
    /**
     * Product of projection and view, recomputed at the start of every frame.
     */
    public float[] mVPMatrix = new float[16];

    /**
     * Static defaults that onSurfaceChanged replaces with the option values through
     * workingSizeWith and workingRatio on first start.
     */
    public static RatioWork ratioWork = RatioWork.RATIO_NA;
    public static SizeWork sizeWork = SizeWork.PERCENT;
    private float ratioWidth;
    private float ratioHeight;
    private boolean landscapeMode;
    /**
     * One hundredth of the window size in pixels, for example 1080 px wide gives 10.8.
     */
    private float onePercentWidth;
    private float onePercentHeight;
    /**
     * Ensures camera, physics and onStartGame are set up only once per engine, even when the
     * surface changes again.
     */
    private boolean startedGame;


    /**
     * Half the height is computed in int arithmetic before widening, so 1081 gives 540.0.
     */
    public float getWindowsHeightCenter() {
        return windowsHeight / 2;
    }
    public float getWindowsWidthCenter() {
        return windowsWidth / 2;
    }

    /**
     * Options stay null until initialize runs, so initialize must come before any surface
     * callback, which reads options.
     */
    EngineX(BaseActivity activity) {
        instance = this;
        this.activity = activity;
        texturesID = new HashMap<>();
        engineTool = new EngineTool();
        sprites = new ArrayList<>();
        objects = new ArrayList<>();
        mainCamera = new Camera();
        physics = new Physics();
        fontTool = new TextTool();

    }

    public BaseActivity getActivity() {
        return activity;
    }

    public static EngineX getInstance() {
        return instance;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // In this mode frames are drawn only when a render is requested, not continuously.
        getGLView().setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);

        show("onSurfaceCreated");

        GLES20.glClearColor(options.red,
                options.green,
                options.blue, 1);

        // Texture objects are built only on the first surface creation; later surfaces keep
        // texturesID, and onSurfaceChanged sets them up again.
        if (resourcesLoaded == false) {
            resourcesLoaded = true;
            loadResources(gl, config);
        }

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        // Skips repeated calls until the pause thread sets saltar back to true.
        if (!saltar){
            show("Habia pausa (salte)");
            return;
        }

        saltar=false;

        show("onSurfaceChanged");
        changed = true;

        windowsHeight = height;
        windowsWidth = width;
        onePercentWidth = windowsWidth / 100f;
        onePercentHeight = windowsHeight / 100f;

        GLES20.glViewport(0, 0, width, height);

        GLES20.glClearColor(options.red,
                options.green,
                options.blue, 1);

        show("Pantalla: Ancho=" + width + ", Alto=" + height);


        // Aspect ratio, for example 1920x1080 gives about 1.778.
        final float ratio = (float) width / height;

        // Landscape keeps y at plus or minus 1 and widens x to plus or minus ratio; portrait keeps
        // x at plus or minus 1, so 1080x1920 (ratio 0.5625) gives y of plus or minus about 1.778.
        // Both branches use near 1 and far 10, and ratioWidth and ratioHeight are computed the
        // same way in each.
        if (width > height){
            ratioWidth = (float) width / height;
            ratioHeight = (float) height / width;
            landscapeMode = true;
            Matrix.frustumM(mProjMatrix, 0, -ratio, ratio, -1, 1, 1, 10);
        }else{
            landscapeMode = false;
            ratioWidth = (float) width / height;
            ratioHeight = (float) height / width;
            Matrix.frustumM(mProjMatrix, 0, -1, 1, -1 / ratio, 1 / ratio, 1, 10);
        }

        // For 1920x1080 this is 1080, so both axes span -540 to 540 in integer arithmetic with the
        // origin at the centre.
        int useForOrtho = Math.min(width, height);

        //Origen en el centro
        Matrix.orthoM(mVMatrix, 0, -useForOrtho/2, useForOrtho/2, -useForOrtho/2, useForOrtho/2, 0.1f, 100f);

        // Fonts are cleared and registered again on every surface change: each type-1 resource
        // under its own key, then "F_SYSTEM" with no font resource.
        fontTool.clear();
        for (String key : resources.keySet()) {

            ResourceVO resource = resources.get(key);
            if (resource != null) {
                //1 = fuente
                if (resource.getType() == 1) {
                    ResourceFont font = (ResourceFont) resource;
                    fontTool.initializeFont(getActivity().getAssets(), key, font);
                }
            }
        }
        fontTool.initializeFont(getActivity().getAssets(), "F_SYSTEM", null);

        // Shader programs are initialized before all textures and the rect sprites' current
        // textures are set up again.
        TextureOpenGL.initializePrograms();

        // Runs after the shader programs exist and applies action 7 to every texture in
        // texturesID.
        engineTool.actionListTextureOpenGL(texturesID, 7, null);

        // Only rect-type sprites are cast to Sprite2D, and only those with a current texture have
        // it set up again.
        for(int i=0;i<sprites.size();i++){
            if (sprites.get(i).getType()==Sprite2D.XSPRITE_TYPE_RECT){
                if (((Sprite2D)sprites.get(i)).getTextureActual()!=null){
                    ((Sprite2D)sprites.get(i)).getTextureActual().setup();
                }
            }
        }


        // Cleared only after fonts, textures and sprites have been rebuilt.
        changed = false;


        // The focus layer exists before onStartGame, so the game may focus from there.
        if (focuser == null){
            // Sized and centred to the window on creation only. Its z-index is one below the
            // 2147483644 given to focused sprites, so the ascending sort places focused sprites
            // after the layer.
            focuser = new Sprite2D();
            focuser.width = width;
            focuser.height = height;
            focuser.x = width/2;
            focuser.y = height/2;
            focuser.setVisible(false);
            focuser.setzIndex(2147483643);
            SpriteTool.getInstance().convertToRect(focuser, 0, 0, 0, 100);
        }

        if (!startedGame) {
            // First start only: the camera screen matches the window, the world is 100x100 centred
            // at (50,50), and physics and working modes come from options. This is all done before
            // onStartGame, so game code sees a configured engine.
            startedGame = true;
            //Registrando la dimensión de la cámara (pantalla)
            mainCamera.setScreenWidth(width);
            mainCamera.setScreenHeight(height);
            mainCamera.setScreenX(width / 2);
            mainCamera.setScreenY(height / 2);

            getPhysics().initializeWorld(0, 0);

            mainCamera.setWorldWidth(100);
            mainCamera.setWorldHeight(100);
            mainCamera.setWorldX(50);
            mainCamera.setWorldY(50);
            getPhysics().setAllowSleep(options.isPhysicsAllowSleep());
            getPhysics().setContinuousPhysics(options.isContinuousPhysics());
            workingSizeWith(options.getWorkingSizeWith());
            workingRatio(options.getWorkingRatio());
            getMainCamera().setDistance(options.getCameraDistance());

            // Runs on the GL thread, because the renderer calls onSurfaceChanged there.
            activity.onStartGame();
            show("Objetos de usuario cargados");


        }

    }

    public Physics getPhysics() {
        return physics;
    }


    public boolean isChanged() {
        return changed;
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // When no loop exists, the sprite list is re-sorted by z-index here before drawing.
        if (loop==null){
            getInstance().zIndexOrder();
        }

        // glClearColor affects later clears, so the colour set right after this call takes effect
        // from the next frame onward.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glClearColor(options.red,
                options.green,
                options.blue, 1);

        // mVPMatrix = projection × view, so later changes to either matrix take effect on the next
        // frame.
        Matrix.multiplyMM(mVPMatrix, 0, mProjMatrix, 0, mVMatrix, 0);

        //Pinta todos los sprites
        engineTool.actionListXSprite(sprites, 4, null, 0,0,0,0,0);

        // Deferred pause requested by focusObject; the flag is reset so pauseGame is scheduled
        // once per request.
        if (pause){
            pauseGame();
            pause = false;
        }

        // Lets the loop continue after each drawn frame.
        if (loop != null){
            loop.resumeX();
        }


    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    /**
     * The boolean and int overloads always log at error level; only the String overload depends on
     * the system-debug option.
     */
    public static void show(boolean msg) {
        Log.e(TAG, msg + "");
    }

    public static void show(int msg) {
        Log.e(TAG, msg + "");
    }

    public static void show(String msg) {
        if (getInstance() != null && getInstance().getOptions() != null && getInstance().getOptions().isSystemDebug()) {
            Log.e(TAG, msg);
        }
    }

    public GLSurfaceViewX getGLView() {
        return activity.getGLView();
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * Order matters: default options are created first, onConfigure can change them, and window
     * flags and orientation are applied before the view is shown. The resource map is then filled
     * by the activity for the surface callbacks to use.
     */
    protected void initialize() {
        //Inicia las opciones por defecto del motor
        options = EngineXOptionsHelper.getInstance().createDefaultOptions();

        activity.onConfigure(options);

        show("Configuraciones de usuario adquiridas");

        //Se cargan cualquier preferencia antes de visualizar el juego
        if (options.isFullScreen()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (!options.isHaveTitleBar()) {
            activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }


        boolean isValid = false;
        // Only these four orientation constants are accepted; any other value falls back to
        // landscape.
        switch (options.getOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                isValid = true;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                isValid = true;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
                isValid = true;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
                isValid = true;
                break;
        }

        if (isValid) {
            activity.setRequestedOrientation(options.getOrientation());
        } else {
            show("Orientación no soportada, cambiada a (SCREEN_ORIENTATION_LANDSCAPE)");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        resources = new HashMap<>();
        activity.onLoadResource(resources);

        show("Recursos de usuario adquiridos");


    }

    /**
     * Only type-0 resources become bitmap textures, stored under their map key; null entries and
     * other types are skipped.
     */
    private void loadResources(GL10 gl, EGLConfig config) {

        int imageCount=0;
        for (String key : resources.keySet()) {

            ResourceVO resource = resources.get(key);
            if (resource != null) {
                //0 = imagen
                if (resource.getType() == 0) {
                    imageCount++;
                    TextureOpenGL texture = new TextureOpenGL(TextureOpenGL.TYPE_BITMAP, resource.getSrc());
                    texturesID.put(key, texture);
                }

            }
        }

        show("Recursos de usuario cargados en OpenGL ES (" + imageCount+")");


    }

    public HashMap<String, TextureOpenGL> getTexturesID() {
        return texturesID;
    }

    public List<BaseSprite2D> getSprites() {
        return sprites;
    }

    public int getWindowsWidth() {
        return windowsWidth;
    }

    public void setWindowsWidth(int windowsWidth) {
        this.windowsWidth = windowsWidth;
    }

    public int getWindowsHeight() {
        return windowsHeight;
    }

    public void setWindowsHeight(int windowsHeight) {
        this.windowsHeight = windowsHeight;
    }

    public List<Object2D> getObjects() {
        return objects;
    }

    /**
     * Attaches the GL view; without autoStart no loop is created here, and continueGame creates it
     * later because it finds loop null.
     */
    public void startGame(RelativeLayout root, boolean autoStart) {
        this.autoStart = autoStart;
        rootView = root;
        rootView.addView(getGLView());
        show("Vista de OpenGL ES creada");

        if (autoStart) {
            createLoop();
        }
        show("Juego Iniciado");
    }

    /**
     * Sets pausePending, then a background thread waits 50 ms and pauses only if continueGame has
     * not cleared the flag in that time. The pause stops the loop and sets saltar so the next
     * surface change rebuilds everything.
     */
    public void pauseGame() {
        pausePending = true;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(50);
                    if (!pausePending) {
                        return;
                    }
                    paused = true;
                    saltar = true;
                    if (loop != null) {
                        show("Juego pausado");
                        loop.gameRunning = false;
                    }

                } catch (Exception e) {

                }
            }

        });
        t.start();
    }

    /**
     * Cancels any pending pause, then makes sure the GL view is a child of rootView and a running
     * loop exists. A new loop is created when there is none or the current one has stopped; if it
     * is still running, only paused is cleared.
     */
    public void continueGame() {

        pausePending = false;
        refreshDraw();

        boolean exist = false;
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i) instanceof GLSurfaceViewX) {
                exist = true;
                break;
            }
        }


        if (loop == null) {

            if (!exist) {
                rootView.addView(getGLView());
            }

            createLoop();
        } else {
            if (!loop.gameRunning) {
                show("Juego reanudado");
                if (!exist) {
                    rootView.addView(getGLView());
                }
                createLoop();
            }
        }

        paused = false;
    }

    /**
     * Each call builds a new EngineXLoop. An fps from 1 to 200 is used as given, for example 60
     * stays 60, while 0 or 250 falls back to DEFAULT_TARGET_FPS.
     */
    void createLoop() {
        show("Creando loop");
        loop = new EngineXLoop();
        loop.debug = options.isSystemDebug();
        loop.gameRunning = true;


        if (options.getFps() > 0 && options.getFps() < 201) {
            loop.TARGET_FPS = options.getFps();
        } else {
            show("FPS Invalid, set to 30.0");
            loop.TARGET_FPS = EngineXLoop.DEFAULT_TARGET_FPS;
        }




        loop.start();



    }

    /**
     * Does nothing when no loop exists; otherwise it stops the loop flag and clears the static FPS
     * text.
     */
    public void closeGame() {
        if (loop != null) {
            loop.gameRunning = false;
            EngineXLoop.textFPS = null;
        }
    }




    /**
     * Each element with status 100 is passed to action 2 on the engine's own objects list; the
     * given list itself is only read.
     */
    public void removeObjectO(List<Object2D> obs) {

        Iterator<Object2D> i = obs.iterator();
        while (i.hasNext()) {
            Object2D o = i.next();
            //100 = marcado para eliminar
            if (o.getStatus() == 100) {
                engineTool.actionListXObject(objects, 2, o, 0, 0, 0);
            }
        }

    }


    /**
     * Same as removeObjectO but for sprites: status 100 entries go to action 2 on the engine's
     * sprite list.
     */
    public void removeObjectS(List<BaseSprite2D> obs) {

        Iterator<BaseSprite2D> i = obs.iterator();
        while (i.hasNext()) {
            BaseSprite2D s = i.next();
            if (s.getStatus() == 100) {
                engineTool.actionListXSprite(sprites, 2, s, 0, 0, 0,0, 0);
            }
        }

    }





    /**
     * Action 12 runs on a list only when its size differs from the last call, for example 5 to 6
     * objects triggers it and a repeated size of 6 does not.
     */
    public void addObjects() {
        int size = objects.size();
        if (lastObjectsSize != size) {
            lastObjectsSize = size;
            engineTool.actionListXObject(objects, 12, null, 0, 1, 10);
        }

        size = sprites.size();
        if (lastSpritesSize != size) {
            lastSpritesSize = size;
            engineTool.actionListXSprite(sprites, 12, null, 0, 0, 0, 1, 10);
        }
    }

    public void removeObjects() {

    }

    public void removePhysicsObjects() {

        engineTool.actionListXObject(objects, 15, null, 0, 0, 0);

    }

    /**
     * Subtracts the snapshot instead of zeroing the counter, so increments made during the sort
     * stay pending: a snapshot of 3 that grew to 4 meanwhile leaves 1 for the next call.
     */
    public void zIndexOrder() {

        int pendingChanges = zIndexChange;
        if (pendingChanges > 0) {
            Collections.sort(sprites, sorter);
            zIndexChange -= pendingChanges;
        }
    }

    public void workingSizeWith(SizeWork sizeWork) {
        EngineX.sizeWork = sizeWork;
    }

    public void workingRatio(RatioWork ratioWork) {
        EngineX.ratioWork = ratioWork;

        if (EngineX.ratioWork == RatioWork.RATIO_WIDTH){

        }else if (EngineX.ratioWork == RatioWork.RATIO_HEIGHT){

        }else{

        }
    }

    /**
     * Orders sprites by ascending z-index; Collections.sort is stable, so sprites with equal
     * z-index keep their list order.
     */
    class XSpriteComparator implements Comparator<BaseSprite2D> {

        @Override
        public int compare(BaseSprite2D o1,
                           BaseSprite2D o2) {
            double zIndex1 = o1.getzIndex();
            double zIndex2 = o2.getzIndex();
            return (zIndex1 > zIndex2 ? 1
                    : (zIndex1 < zIndex2 ? -1 : 0));
        }
    }

    public XSpriteComparator sorter = new XSpriteComparator();

    public TextTool getFontTool() {
        return fontTool;
    }

    public EngineXOptions getOptions() {
        return options;
    }

    /**
     * Objects get action 11 with the step before the activity's own step hook runs.
     */
    public void onStep(long step) {
        engineTool.actionListXObject(objects, 11, null, step, 0, 0);
        getActivity().onStepGame(step);
    }

    /**
     * Does nothing when the object has no sprite. It fills only slot 1, raises the sprite above
     * the layer and shows the layer with alpha/255, so 128 gives about 0.502. With stop, the next
     * frame schedules a pause.
     */
    public void focusObject(final Object2D object, int alpha, boolean stop) {

        if (object.getMySprite() == null) {
            return;
        }

        focusActivated = true;
        countFocusedObject = 1;
        objZindexOriginal1 = object.getMySprite().getzIndex();
        spriteFocused1 = object.getMySprite();
        object.getMySprite().setzIndex(2147483644);
        object.getMySprite().haveTheFocus = true;
        focuser.setVisible(true);
        focuser.setAlpha(0.003921569f * alpha); //0.003921569f)))=1/255

        if (stop) {
            pause = stop;
        }

    }

    /**
     * Same as the Object2D version, but takes the sprite directly and returns on a null sprite.
     */
    public void focusObject(final BaseSprite2D sprite, int alpha, boolean stop) {

        if (sprite == null) {
            return;
        }

        focusActivated = true;
        countFocusedObject = 1;
        objZindexOriginal1 = sprite.getzIndex();
        spriteFocused1 = sprite;
        sprite.setzIndex(2147483644);
        sprite.haveTheFocus = true;
        focuser.setVisible(true);
        focuser.setAlpha(0.003921569f * alpha); //0.003921569f)))=1/255

        if (stop) {
            pause = stop;
        }

    }



    /**
     * Both sprites must be non-null; it fills slots 1 and 2, each keeping its own original
     * z-index.
     */
    public void focusObject(final BaseSprite2D sprite1, final BaseSprite2D sprite2, int alpha, boolean stop) {

        if (sprite1 == null || sprite2 == null) {
            return;
        }

        focusActivated = true;
        countFocusedObject = 2;
        objZindexOriginal1 = sprite1.getzIndex();
        objZindexOriginal2 = sprite2.getzIndex();
        spriteFocused1 = sprite1;
        spriteFocused2 = sprite2;
        sprite1.setzIndex(2147483644);
        sprite1.haveTheFocus = true;
        sprite2.setzIndex(2147483644);
        sprite2.haveTheFocus = true;

        focuser.setVisible(true);
        focuser.setAlpha(0.003921569f * alpha); //0.003921569f)))=1/255

        if (stop) {
            pause = stop;
        }

    }

    /**
     * Each object must be non-null because getMySprite is called before the null check; if either
     * sprite is missing, nothing changes.
     */
    public void focusObject(final Object2D object1, final Object2D object2, int alpha, boolean stop) {

        if (object1.getMySprite() == null || object2.getMySprite() == null) {
            return;
        }

        focusActivated = true;
        countFocusedObject = 2;
        objZindexOriginal1 = object1.getMySprite().getzIndex();
        objZindexOriginal2 = object2.getMySprite().getzIndex();
        spriteFocused1 = object1.getMySprite();
        spriteFocused2 = object2.getMySprite();
        object1.getMySprite().setzIndex(2147483644);
        object1.getMySprite().haveTheFocus = true;
        object2.getMySprite().setzIndex(2147483644);
        object2.getMySprite().haveTheFocus = true;

        focuser.setVisible(true);
        focuser.setAlpha(0.003921569f * alpha); //0.003921569f)))=1/255

        if (stop) {
            pause = stop;
        }

    }

    /**
     * Three-slot form: nothing changes unless all three objects have sprites.
     */
    public void focusObject(final Object2D object1, final Object2D object2, final Object2D object3, int alpha, boolean stop) {

        if (object1.getMySprite() == null || object2.getMySprite() == null || object3.getMySprite() == null) {
            return;
        }

        focusActivated = true;
        countFocusedObject = 3;
        objZindexOriginal1 = object1.getMySprite().getzIndex();
        objZindexOriginal2 = object2.getMySprite().getzIndex();
        objZindexOriginal3 = object3.getMySprite().getzIndex();
        spriteFocused1 = object1.getMySprite();
        spriteFocused2 = object2.getMySprite();
        spriteFocused3 = object3.getMySprite();
        object1.getMySprite().setzIndex(2147483644);
        object2.getMySprite().setzIndex(2147483644);
        object3.getMySprite().setzIndex(2147483644);
        object1.getMySprite().haveTheFocus = true;
        object2.getMySprite().haveTheFocus = true;
        object3.getMySprite().haveTheFocus = true;
        focuser.setVisible(true);
        focuser.setAlpha(0.003921569f * alpha); //0.003921569f)))=1/255

        if (stop) {
            pause = stop;
        }

    }

    /**
     * Four-slot form, using every focus slot; nothing changes unless all four objects have
     * sprites.
     */
    public void focusObject(final Object2D object1, final Object2D object2, final Object2D object3, final Object2D object4, int alpha, boolean stop) {

        if (object1.getMySprite() == null ||
                object2.getMySprite() == null ||
                object3.getMySprite() == null ||
                object4.getMySprite() == null) {
            return;
        }

        focusActivated = true;
        countFocusedObject = 4;
        objZindexOriginal1 = object1.getMySprite().getzIndex();
        objZindexOriginal2 = object2.getMySprite().getzIndex();
        objZindexOriginal3 = object3.getMySprite().getzIndex();
        objZindexOriginal4 = object4.getMySprite().getzIndex();
        spriteFocused1 = object1.getMySprite();
        spriteFocused2 = object2.getMySprite();
        spriteFocused3 = object3.getMySprite();
        spriteFocused4 = object4.getMySprite();
        object1.getMySprite().setzIndex(2147483644);
        object2.getMySprite().setzIndex(2147483644);
        object3.getMySprite().setzIndex(2147483644);
        object4.getMySprite().setzIndex(2147483644);
        object1.getMySprite().haveTheFocus = true;
        object2.getMySprite().haveTheFocus = true;
        object3.getMySprite().haveTheFocus = true;
        object4.getMySprite().haveTheFocus = true;

        focuser.setVisible(true);
        focuser.setAlpha(0.003921569f * alpha); //0.003921569f)))=1/255

        if (stop) {
            pause = stop;
        }

    }

    /**
     * Checks each slot with equals, so one sprite stored in several slots is restored from every
     * one of them. The layer's visibility is left unchanged; focus turns off only when the count
     * reaches 0.
     */
    public void focusRemove(final Sprite2D spriteFocused) {

        if (spriteFocused1 != null && spriteFocused.equals(spriteFocused1)) {
            spriteFocused1.setzIndex(objZindexOriginal1);
            spriteFocused1.haveTheFocus = false;
            spriteFocused1 = null;
            countFocusedObject--;
        }
        if (spriteFocused2 != null && spriteFocused.equals(spriteFocused2)) {
            spriteFocused2.setzIndex(objZindexOriginal2);
            spriteFocused2.haveTheFocus = false;
            spriteFocused2 = null;
            countFocusedObject--;
        }
        if (spriteFocused3 != null && spriteFocused.equals(spriteFocused3)) {
            spriteFocused3.setzIndex(objZindexOriginal3);
            spriteFocused3.haveTheFocus = false;
            spriteFocused3 = null;
            countFocusedObject--;
        }
        if (spriteFocused4 != null && spriteFocused.equals(spriteFocused4)) {
            spriteFocused4.setzIndex(objZindexOriginal4);
            spriteFocused4.haveTheFocus = false;
            spriteFocused4 = null;
            countFocusedObject--;
        }
        if (countFocusedObject==0){
            focusActivated = false;
        }

    }

    /**
     * Restores every slot except the one holding spritePersistent, which keeps its raised z-index
     * and focus flag. focusActivated is cleared in every case, and the layer stays visible only
     * when removeLayer is false.
     */
    public void focusCancel(boolean continueGame, boolean removeLayer, Sprite2D spritePersistent) {

        if (countFocusedObject > 0) {
            if (spriteFocused1 != null) {
                if (spritePersistent == null || !spritePersistent.equals(spriteFocused1)) {
                    spriteFocused1.setzIndex(objZindexOriginal1);
                    spriteFocused1.haveTheFocus = false;
                    spriteFocused1 = null;
                    countFocusedObject--;
                }
            }
            if (spriteFocused2 != null) {
                if (spritePersistent == null || !spritePersistent.equals(spriteFocused2)) {
                    spriteFocused2.setzIndex(objZindexOriginal2);
                    spriteFocused2.haveTheFocus = false;
                    spriteFocused2 = null;
                    countFocusedObject--;
                }
            }
            if (spriteFocused3 != null) {
                if (spritePersistent == null || !spritePersistent.equals(spriteFocused3)) {
                    spriteFocused3.setzIndex(objZindexOriginal3);
                    spriteFocused3.haveTheFocus = false;
                    spriteFocused3 = null;
                    countFocusedObject--;
                }
            }
            if (spriteFocused4 != null) {
                if (spritePersistent == null || !spritePersistent.equals(spriteFocused4)) {
                    spriteFocused4.setzIndex(objZindexOriginal4);
                    spriteFocused4.haveTheFocus = false;
                    spriteFocused4 = null;
                    countFocusedObject--;
                }
            }
        }

        focusActivated = false;

        if (continueGame) {
            continueGame();
        }

        if (focuser != null) {
            focuser.setVisible(!removeLayer);
        }
    }

    public boolean isFocusActivated() {
        return focusActivated;
    }

    /**
     * Passing null means no sprite keeps its focus.
     */
    public void focusCancel(boolean continueGame, boolean removeLayer) {
        focusCancel(continueGame, removeLayer, null);

    }

    public boolean isPaused() {
        return paused;
    }

    public EngineTool getEngineTool() {
        return engineTool;
    }

    /**
     * Runs one loop update only when both the view and a loop exist; otherwise it does nothing.
     */
    public void refreshDraw() {
        if (getGLView()!=null && loop != null) {
            loop.gameUpdate();
        }
    }

    /**
     * Applies action 16 to objects first and then to sprites.
     */
    public void followObject() {
        engineTool.actionListXObject(getObjects(), 16, null, 0, 0, 0);
        engineTool.actionListXSprite(getSprites(), 16, null, 0, 0, 0,0, 0);
    }

    public Animator getAnimator() {
        return Animator.getInstance();
    }

    /**
     * Width divided by height from the last surface change, for example 1920x1080 gives about
     * 1.778 and getRatioHeight gives 0.5625.
     */
    public float getRatioWidth() {
        return ratioWidth;
    }

    public float getRatioHeight() {
        return ratioHeight;
    }

    public boolean isLandscapeMode() {
        return landscapeMode;
    }

    public float getOnePercentWidth() {
        return onePercentWidth;
    }

    public float getOnePercentHeight() {
        return onePercentHeight;
    }
}
