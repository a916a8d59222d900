package com.valrivo.enginex.physics;

import com.valrivo.enginex.EngineX;
import com.valrivo.enginex.RatioWork;
import com.valrivo.enginex.Tool;
import com.valrivo.enginex.camera.Camera;
import com.valrivo.enginex.object.Base2D;
import com.valrivo.enginex.object.Object2D;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * JBox2D world of the engine. Object2D positions are pixels; bodies live in world units (x ·
 * ratioWidth · scaleFactorX under RATIO_WIDTH, y · scaleFactorX). The loop, the UI thread and touch
 * threads all reach the world, so every call is serialized with the world step.
 */
public class Physics implements ContactListener {

	/** Pixels to world units. */
	public static float scaleFactorX = 0.01f;

	private static final int VELOCITY_ITERATIONS = 8;
	private static final int POSITION_ITERATIONS = 3;

	private World world;
	/** Pairs of objects whose contact began during the current step. */
	private final List<Object2D[]> contacts = new ArrayList<>();

	/** A body angle in radians as a sprite angle in degrees (screen y points down, GL y up). */
	public static float relativePhysicalAngle(float angle) {
		return (float) -Math.toDegrees(angle);
	}

	private static float toWorldX(float x) {
		if (EngineX.ratioWork == RatioWork.RATIO_WIDTH) {
			return x * EngineX.getInstance().getRatioWidth() * scaleFactorX;
		}
		return x;
	}

	private static float toPixelX(float x) {
		if (EngineX.ratioWork == RatioWork.RATIO_WIDTH) {
			return x / (EngineX.getInstance().getRatioWidth() * scaleFactorX);
		}
		return x;
	}

	public synchronized void initializeWorld(float gravityX, float gravityY) {
		world = new World(new Vec2(gravityX, gravityY));
		world.setContactListener(this);
	}

	public synchronized void setAllowSleep(boolean allowSleep) {
		world.setAllowSleep(allowSleep);
	}

	public synchronized void setContinuousPhysics(boolean continuousPhysics) {
		world.setContinuousPhysics(continuousPhysics);
	}

	/**
	 * Gives the object a body at its current position: a circle as high as the object or a box
	 * of its size. category and mask are the fixture's collision bits.
	 */
	public synchronized void addObject(Object2D object, BodyType bodyType, ShapeType shapeType, float density,
			float friction, float restitution, int category, int mask) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = bodyType;
		bodyDef.position.set(toWorldX(object.getX()), object.getY() * scaleFactorX);
		Body body = world.createBody(bodyDef);

		Shape shape;
		if (shapeType == ShapeType.CIRCLE) {
			shape = new CircleShape();
			shape.m_radius = object.getHeight() / 2 * scaleFactorX;
		} else {
			PolygonShape box = new PolygonShape();
			box.setAsBox(toWorldX(object.getWidth() / 2), object.getHeight() / 2 * scaleFactorX);
			shape = box;
		}
		FixtureDef fixture = new FixtureDef();
		fixture.shape = shape;
		fixture.density = density;
		fixture.friction = friction;
		fixture.restitution = restitution;
		fixture.filter.categoryBits = category;
		fixture.filter.maskBits = mask;
		body.createFixture(fixture);
		body.setUserData(object);
		object.setPhysicalBody(body);
	}

	/**
	 * Actions on the world: 10 step one frame, 2 remove the object's body, 21 / 22 move it to x /
	 * y (world units), 23 activate it (value 1) or not, 55 / 66 place it value away from other in
	 * x / y. point and body are not used by these actions.
	 */
	public synchronized void step(int action, Object2D object, Vec2 point, Body body, float value, Object2D other) {
		if (world == null) {
			return;
		}
		Body mine = object == null ? null : object.getPhysicalBody();
		if (action == 10) {
			stepWorld();
		} else if (mine == null) {
			return;
		} else if (action == 2) {
			world.destroyBody(mine);
			object.setPhysicalBody(null);
		} else if (action == 21) {
			mine.setTransform(new Vec2(value, mine.getPosition().y), mine.getAngle());
		} else if (action == 22) {
			mine.setTransform(new Vec2(mine.getPosition().x, value), mine.getAngle());
		} else if (action == 23) {
			mine.setActive(value == 1);
		} else if ((action == 55 || action == 66) && other.getPhysicalBody() != null) {
			Vec2 position = other.getPhysicalBody().getPosition();
			if (action == 55) {
				mine.setTransform(new Vec2(position.x + value, mine.getPosition().y), mine.getAngle());
			} else {
				mine.setTransform(new Vec2(mine.getPosition().x, position.y + value), mine.getAngle());
			}
		}
	}

	private void stepWorld() {
		world.step(1f / EngineX.getInstance().getOptions().getFps(), VELOCITY_ITERATIONS, POSITION_ITERATIONS);

		for (Body b = world.getBodyList(); b != null; b = b.getNext()) {
			Object2D object = (Object2D) b.getUserData();
			object.x = toPixelX(b.getPosition().x);
			object.y = b.getPosition().y / scaleFactorX;
			if (object.getMySprite() != null) {
				object.getMySprite().x = object.x;
				object.getMySprite().y = object.y;
				object.getMySprite().setAngleFromPhysics(b);
			}
		}

		followTarget(EngineX.getInstance().getMainCamera());

		// Handlers change bodies, which JBox2D ignores while the world is locked inside step.
		List<Object2D[]> began = new ArrayList<>(contacts);
		contacts.clear();
		for (Object2D[] pair : began) {
			collide(pair[0], pair[1]);
			collide(pair[1], pair[0]);
		}
	}

	/** Keeps the camera's target at its relative offset from the camera's top-left corner. */
	private void followTarget(Camera camera) {
		Base2D target = camera.getMyObjectTarget();
		if (target == null) {
			return;
		}
		if (camera.isFollowX()) {
			float left = target.getX() - camera.getRelativeX() / scaleFactorX;
			float percent = EngineX.ratioWork == RatioWork.RATIO_WIDTH ? Tool.pixelToPercentHeight(left) : Tool.pixelToPercentWidth(left);
			camera.setWorldX(percent + camera.getWorldWidth() / 2);
		}
		if (camera.isFollowY()) {
			float top = target.getY() - camera.getRelativeY() / scaleFactorX;
			camera.setWorldY(Tool.pixelToPercentHeight(top) + camera.getWorldHeight() / 2);
		}
	}

	private void collide(Object2D object, Object2D other) {
		if (object.getEventCollision() != null) {
			object.getEventCollision().action(other, other.getMark());
		}
	}

	@Override
	public void beginContact(Contact contact) {
		contacts.add(new Object2D[] { (Object2D) contact.getFixtureA().getBody().getUserData(),
				(Object2D) contact.getFixtureB().getBody().getUserData() });
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
