package com.valrivo.enginex.object;

/**
 * Dispatches touch events to an Object2D's own handler, each on a fresh thread.
 */
public class ManagerObject {
	/**
	 * instance /this class use singleton pattern
	 */
	private static ManagerObject instance;


	/**
	 * Private, so instances come only from getInstance.
	 */
	private ManagerObject() {

	}

	/**
	 * singleton pattern.
	 */
	public static ManagerObject getInstance() {
		if (instance == null) {
			instance = new ManagerObject();
		}
		return instance;
	}

	/**
	 * destroy instance singleton pattern.
	 */
	public static void destroy() {
		instance = null;
	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchDown(final Object2D ob, final float x, final float y) {

		// Each event gets its own thread, so the caller returns at once. Handlers for down, move
		// and up on the same object may run concurrently or out of order. A null ob fails inside
		// the new thread, not in the caller.
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// The object is passed both as receiver and as first argument.
				ob.stTouchDown(ob, x, y);
			}
		};
		// The thread is not kept, so nothing waits for or stops it.
		Thread t = new Thread(r);
		t.start();

	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchMove(final Object2D ob, final float x, final float y) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ob.stTouchMove(ob, x, y);
			}
		};
		Thread t = new Thread(r);
		t.start();

	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchUp(final Object2D ob, final float x, final float y) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ob.stTouchUp(ob, x, y);
			}
		};
		Thread t = new Thread(r);
		t.start();

	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchEnter(final Object2D ob, final float x, final float y) {

		Runnable r = new Runnable() {
			@Override
			public void run() {
				ob.stTouchEnter(ob, x, y);
			}
		};
		Thread t = new Thread(r);
		t.start();

	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchEnterUp(final Object2D ob, final float x, final float y) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ob.stTouchEnterUp(ob, x, y);
			}
		};
		Thread t = new Thread(r);
		t.start();

	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchEnterMove(final Object2D ob, final float x, final float y) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ob.stTouchEnterMove(ob, x, y);
			}
		};
		Thread t = new Thread(r);
		t.start();

	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchLeave(final Object2D ob, final float x, final float y) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ob.stTouchLeave(ob, x, y);
			}
		};
		Thread t = new Thread(r);
		t.start();

	}

	/**
	 * runs the object's handler in a new thread.
	 * 
	 * @param ob
	 *            object
	 */
	public void stTouchCancel(final Object2D ob, final float x, final float y) {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				ob.stTouchCancel(ob, x, y);
			}
		};
		Thread t = new Thread(r);
		t.start();

	}

}
