/*
 * Builds a Box2D level from a block of the level map image, turning each pixel colour into a game
 * object placed in one shared World, and then runs that level each frame. The constructor scans
 * the grid, creates the bodies and installs a contact listener that reacts to the ball touching
 * keys, walls, spikes and springs. That listener never destroys bodies itself; it queues them in
 * bodyRemoved, and update drains the queue right after the world step. update then advances the
 * objects, exit, stars and particles, and finally sets state to GAMEOVER or FINISHED, while the
 * sound flags and particles are what other code reads.
 */
package com.fensario.redballroll.levels;

import com.fensario.redballroll.assets.Art;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class Level {

	// game state
	public static final int RUNNING = 0;
	public static final int GAMEOVER = 1;
	public static final int FINISHED = 2;

	// objects
	public Array<Key> keys = new Array<Key>();
	public Array<Wall> walls = new Array<Wall>();
	public Array<Spring> springs = new Array<Spring>();
	public Array<Curve> curves = new Array<Curve>();
	public Array<Lift> lifts = new Array<Lift>();
	public Array<Spike> spikes = new Array<Spike>();
	public Array<Gravity> gravitys = new Array<Gravity>();
	public Array<Platform> platforms = new Array<Platform>();
	/**
	 * Bodies queued by the contact listener for destruction. Box2D forbids destroying bodies while
	 * the world is stepping, so checkBodyRemoved destroys them only after step returns.
	 */
	public Array<Body> bodyRemoved = new Array<Body>();
	public Array<Star> stars = new Array<Star>();
	public Array<Particle> particles = new Array<Particle>();

	// sound triggers
	public boolean playHit = false;
	/**
	 * These flags are only ever set to true in this class; nothing here resets them.
	 */
	public boolean playBop = false;
	public boolean playBoost = false;
	public boolean playBreak = false;
	public boolean playKey = false;
	public boolean playPop = false;
	public boolean playSpring = false;

	// misc
	Random rand = new Random();

	// level stuff
	public int state = RUNNING;
	/**
	 * Gravity starts pointing down at 100 units per second squared, and the true flag lets resting
	 * bodies sleep. The spring and exit code branches on the sign of getGravity().y, so a positive
	 * y is handled as gravity pointing upward.
	 */
	public World world = new World(new Vector2(0, -100), true);
	public Body chainBody;

	public Ball ball;
	public Exit exit;

	// level map pixel colours (RGB)
	static int EMPTY = 0x000000;
	/**
	 * Each constant is compared with the 24-bit value taken from a map pixel; a pixel matching
	 * none of them, EMPTY included, creates nothing.
	 */
	static int BALL = 0xFF0000;
	static int EXIT = 0x00FF00;

	static int KEY = 0x7F00;

	static int WALL = 0x7F7F00;

	static int WALLFAKE = 0x3F3F00;
	static int WALLBOUNCE = 0xBFBF00;
	static int WALLICE = 0xFFFF00;
	static int WALLBROKEN = 0xFFFF7F;
	
	static int SPRING = 0x007F;
	static int SPRINGR = 0x00FF;
	static int SPRINGL = 0x00BF;
	
	static int BOOSTR = 0x7F7FFF;
	static int BOOSTL = 0x383870;

	static int CURVERD = 0x7F74;
	static int CURVERU = 0xFFE9;
	static int CURVELU = 0x7FFFF4;
	static int CURVELD = 0x3F7F7A;

	static int LIFTUP = 0xFFFFFF;
	static int LIFTDOWN = 0x7F7F7F;

	static int SPIKE = 0xFF6A00;

	static int STAR = 0xFF7F7F;
	static int STARHIDDEN = 0x7F0000;
	
	static int GRAVITYUP = 0xFF00FF;
	static int GRAVITYDOWN = 0xFF7FFF;
	
	static int PLATFORMLEFT = 0x3F3F3F;
	static int PLATFORMRIGHT = 0xBFBFBF;

	/**
	 * width and height are the cell counts to read; xOff and yOff pick a 20-by-20 pixel block of
	 * the map image, so xOff=1 and yOff=2 start reading at pixel (20, 40).
	 */
	public Level(final int width, final int height, int xOff, int yOff) {

		ChainShape chainShape = new ChainShape();
		// An 80-unit square loop of static edges boxes the level in; at 4 units per cell it
		// encloses exactly a 20-by-20 grid.
		chainShape.createLoop(new Vector2[] { new Vector2(0, 0), new Vector2(0, 80), new Vector2(80, 80),
				new Vector2(80, 0) });
		BodyDef chainBodyDef = new BodyDef();
		chainBodyDef.type = BodyDef.BodyType.StaticBody;
		chainBody = world.createBody(chainBodyDef);
		chainBody.createFixture(chainShape, 0);
		// The fixture keeps its own copy of the shape, so the native shape can be freed right
		// away.
		chainShape.dispose();

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				// Drops the pixel's lowest byte and keeps the 24 bits above it, so the comparison
				// against the RGB constants ignores that byte.
				int pix = (Art.levels.getPixel(xOff * 20 + x, yOff * 20 + y) >>> 8) & 0xFFFFFF;
				int pixX = x * 4 + 2;
				// Image rows run downward but world y runs upward, so the row is flipped; with
				// height 20 the cell x=3, y=0 is centred at (14, 78).
				int pixY = (height - 1 - y) * 4 + 2;

				if (pix == BALL) {
					// Only the last BALL or EXIT pixel found is kept, and later code uses ball and
					// exit without null checks, so the map must contain both.
					ball = new Ball(world, pixX, pixY);
				} else if (pix == EXIT) {
					exit = new Exit(pixX, pixY);
				} else if (pix == KEY) {
					Key key = new Key(world, pixX, pixY);
					keys.add(key);
				} else if (pix == WALL) {
					Wall wall = new Wall(world, pixX, pixY, Wall.NORMAL);
					walls.add(wall);
				} else if (pix == WALLFAKE) {
					Wall wall = new Wall(world, pixX, pixY, Wall.FAKE);
					walls.add(wall);
				} else if (pix == WALLBOUNCE) {
					Wall wall = new Wall(world, pixX, pixY, Wall.BOUNCE);
					walls.add(wall);
				} else if (pix == WALLICE) {
					Wall wall = new Wall(world, pixX, pixY, Wall.ICE);
					walls.add(wall);
				} else if (pix == WALLBROKEN) {
					Wall wall = new Wall(world, pixX, pixY, Wall.BROKEN);
					walls.add(wall);
				} else if (pix == SPRING) {
					Spring spring = new Spring(world, pixX, pixY, Spring.UP);
					springs.add(spring);
				} else if (pix == SPRINGR) {
					Spring spring = new Spring(world, pixX, pixY, Spring.RIGHT);
					springs.add(spring);
				} else if (pix == SPRINGL) {
					Spring spring = new Spring(world, pixX, pixY, Spring.LEFT);
					springs.add(spring);
				} else if (pix == BOOSTR) {
					Spring spring = new Spring(world, pixX, pixY, Spring.BOOSTR);
					springs.add(spring);
				} else if (pix == BOOSTL) {
					Spring spring = new Spring(world, pixX, pixY, Spring.BOOSTL);
					springs.add(spring);
				} else if (pix == CURVERD) {
					Curve curve = new Curve(world, pixX, pixY, Curve.RD);
					curves.add(curve);
				} else if (pix == CURVERU) {
					Curve curve = new Curve(world, pixX, pixY, Curve.RU);
					curves.add(curve);
				} else if (pix == CURVELU) {
					Curve curve = new Curve(world, pixX, pixY, Curve.LU);
					curves.add(curve);
				} else if (pix == CURVELD) {
					Curve curve = new Curve(world, pixX, pixY, Curve.LD);
					curves.add(curve);
				} else if (pix == LIFTUP) {
					Lift lift = new Lift(world, pixX, pixY, Lift.UP);
					lifts.add(lift);
				} else if (pix == LIFTDOWN) {
					Lift lift = new Lift(world, pixX, pixY, Lift.DOWN);
					lifts.add(lift);
				} else if (pix == SPIKE) {
					Spike spike = new Spike(world, pixX, pixY);
					spikes.add(spike);
				} else if (pix == STAR) {
					Star star = new Star(pixX, pixY, Star.NORMAL);
					stars.add(star);
				} else if (pix == STARHIDDEN) {
					Star star = new Star(pixX, pixY, Star.HIDDEN);
					stars.add(star);
					// The hidden star sits inside a fake wall, whose contacts preSolve disables,
					// so the ball can roll through to reach it.
					Wall wall = new Wall(world, pixX, pixY, Wall.FAKE);
					walls.add(wall);
				} else if (pix == GRAVITYUP) {
					Gravity gravity = new Gravity(pixX, pixY, Gravity.UP);
					gravitys.add(gravity);
				} else if (pix == GRAVITYDOWN) {
					Gravity gravity = new Gravity(pixX, pixY, Gravity.DOWN);
					gravitys.add(gravity);
				} else if (pix == PLATFORMLEFT) {
					Platform platform = new Platform(world, pixX, pixY, Platform.LEFT);
					platforms.add(platform);
				} else if (pix == PLATFORMRIGHT) {
					Platform platform = new Platform(world, pixX, pixY, Platform.RIGHT);
					platforms.add(platform);
				}

			}
		}

		world.setContactListener(new ContactListener() {

			@Override
			public void beginContact(Contact contact) {

				// Keys
				for (int i = 0; i < keys.size; i++) {
					Key key = keys.get(i);
					// Box2D reports the two fixtures in either order, so each test accepts the
					// ball as fixture A or B.
					if (contact.getFixtureA().getBody() == key.body && contact.getFixtureB().getBody() == ball.body
							|| contact.getFixtureA().getBody() == ball.body
									&& contact.getFixtureB().getBody() == key.body) {

						playKey = true;
						generateParticles(key.body.getPosition().x - 1, key.body.getPosition().y - 1, Particle.RINGUP);
						// Destroying the key body here would break the world step in progress, so
						// it is queued instead.
						bodyRemoved.add(key.body);
						keys.removeIndex(i);

					}
				}

				// Walls
				for (int i = 0; i < walls.size; i++) {
					Wall wall = walls.get(i);
					if (contact.getFixtureA().getBody() == wall.body && contact.getFixtureB().getBody() == ball.body
							|| contact.getFixtureA().getBody() == ball.body
									&& contact.getFixtureB().getBody() == wall.body) {

						// Broken walls shatter on the first touch at any speed.
						if (wall.type == Wall.BROKEN) {
							playBreak = true;
							generateParticles(wall.body.getPosition().x - 1, wall.body.getPosition().y - 1, Particle.RUBBLE);
							bodyRemoved.add(wall.body);
							walls.removeIndex(i);
						} else if (wall.type != Wall.FAKE
								&& (ball.body.getLinearVelocity().y < -5 || ball.body.getLinearVelocity().y > 10)
								&& (ball.body.getAngularVelocity() > -5 && ball.body.getAngularVelocity() < 5)) {
							
							// Sounds only for fast vertical impacts (y speed below -5 or above 10)
							// while the spin stays within ±5, and never for a fake wall the ball
							// passes through.
							playHit = true;
						}

					}
				}

				// Spikes
				for (int i = 0; i < spikes.size; i++) {
					Spike spike = spikes.get(i);
					// The POP check keeps a second spike touch from replaying the sound and
					// particles.
					if ((contact.getFixtureA().getBody() == spike.body && contact.getFixtureB().getBody() == ball.body
							|| contact.getFixtureA().getBody() == ball.body
									&& contact.getFixtureB().getBody() == spike.body) && ball.state != Ball.POP) {

						playPop = true;
						generateParticles(ball.body.getPosition().x - 1, ball.body.getPosition().y - 1, Particle.POP);
						ball.state = Ball.POP;
					}
				}

				// Springs
				for (int i = 0; i < springs.size; i++) {
					Spring spring = springs.get(i);
					if (contact.getFixtureA().getBody() == spring.body && contact.getFixtureB().getBody() == ball.body
							|| contact.getFixtureA().getBody() == ball.body
									&& contact.getFixtureB().getBody() == spring.body) {

						// The UP spring fires only when the ball's centre is more than 2 units
						// above the spring's, so the ball must land from the top; it keeps its
						// horizontal speed and gets vertical speed 75.
						if (spring.type == Spring.UP && ball.body.getPosition().y > spring.body.getPosition().y + 2) {

							playSpring = true;
							spring.springUp = true;
							ball.body.setLinearVelocity(ball.body.getLinearVelocity().x, 75);
							ball.body.applyAngularImpulse(20, true);
						}

						// The RIGHT spring fires only when the ball is more than 1 unit to its
						// left, throwing it up and left at (-75, 75); the LEFT spring below is the
						// mirror case.
						if (spring.type == Spring.RIGHT && ball.body.getPosition().x < spring.body.getPosition().x - 1) {

							playSpring = true;
							spring.springUp = true;
							ball.body.setLinearVelocity(-75, 75);
							ball.body.applyAngularImpulse(20, true);
						}

						if (spring.type == Spring.LEFT && ball.body.getPosition().x > spring.body.getPosition().x + 1) {

							playSpring = true;
							spring.springUp = true;
							ball.body.setLinearVelocity(75, 75);
							ball.body.applyAngularImpulse(20, true);
						}

						if (spring.type == Spring.BOOSTR) {
							// With gravity pointing upward the ball rolls along the underside of
							// the pad, so the boost needs it below the pad; otherwise it needs it
							// above. In both cases the velocity becomes 200 sideways with the
							// vertical speed zeroed.
							if (world.getGravity().y > 0) {
								if (ball.body.getPosition().y < spring.body.getPosition().y - 1) {
									playBoost = true;
									spring.springUp = true;
									ball.body.setLinearVelocity(200, 0);
								}
							} else {
								if (ball.body.getPosition().y > spring.body.getPosition().y + 1) {
									playBoost = true;
									spring.springUp = true;
									ball.body.setLinearVelocity(200, 0);
								}
							}
						}

						if (spring.type == Spring.BOOSTL) {
							if (world.getGravity().y > 0) {
								if (ball.body.getPosition().y < spring.body.getPosition().y - 1) {
									playBoost = true;
									spring.springUp = true;
									ball.body.setLinearVelocity(-200, 0);
								}
							} else {
								if (ball.body.getPosition().y > spring.body.getPosition().y + 1) {
									playBoost = true;
									spring.springUp = true;
									ball.body.setLinearVelocity(-200, 0);
								}
							}
						}

					}
				}

			}

			@Override
			public void endContact(Contact contact) {
			}

			@Override
			public void preSolve(Contact contact, Manifold oldManifold) {

				// Walls
				for (int i = 0; i < walls.size; i++) {
					Wall wall = walls.get(i);
					if (contact.getFixtureA().getBody() == wall.body || contact.getFixtureB().getBody() == wall.body) {
						if (wall.type == Wall.FAKE) {
							// Disabling holds only for this step's contact, so preSolve has to do
							// it on every step for fake walls to stay passable.
							contact.setEnabled(false);
						}
					}
				}

			}

			@Override
			public void postSolve(Contact contact, ContactImpulse impulse) {
			}

		});

	}

	public void update(float delta) {

		// Physics advances by a fixed 0.016 seconds, whatever delta is, with 8 velocity and 3
		// position iterations.
		world.step(0.016f, 8, 3);

		// Bodies queued during the step are destroyed before anything else reads the world.
		checkBodyRemoved();
		updateObjects(delta);
		updateExit(delta);
		updateStars(delta);
		updateParticles(delta);
		checkLevelEnd();

	}

	private void updateObjects(float delta) {

		ball.update(delta);
		for (int i = 0; i < keys.size; i++) {
			Key key = keys.get(i);
			key.update(delta);
		}

		for (int i = 0; i < springs.size; i++) {
			Spring spring = springs.get(i);
			spring.update(delta);
		}

		for (int i = 0; i < lifts.size; i++) {
			Lift lift = lifts.get(i);
			lift.update(delta);
		}

		for (int i = 0; i < gravitys.size; i++) {
			Gravity gravity = gravitys.get(i);
			gravity.update(world, ball);
		}

		for (int i = 0; i < platforms.size; i++) {
			Platform platform = platforms.get(i);
			platform.update(delta);
		}

	}

	private void updateExit(float delta) {

		exit.update(delta);

		// Checking for OPEN makes the ring particles and the state switch happen only once, on the
		// frame the last key is gone.
		if (keys.size <= 0 && exit.state != Exit.OPEN) {
			generateParticles(exit.pos.x - 1, exit.pos.y - 1.25f, Particle.RINGDOWN);
			exit.state = Exit.OPEN;
		}

		// Touching the exit does nothing until every key has been collected and the exit is open.
		if (ball.bounds.overlaps(exit.bounds) && exit.state == Exit.OPEN) {
			ball.state = Ball.EXIT;
		}

	}

	private void updateStars(float delta) {

		for (int i = 0; i < stars.size; i++) {

			Star star = stars.get(i);
			star.update(delta);

			if (ball.bounds.overlaps(star.bounds)) {
				playBop = true;
				generateParticles(star.pos.x, star.pos.y, Particle.SPARK);
				stars.removeIndex(i);
			}

		}

	}

	private void updateParticles(float delta) {

		for (int i = 0; i < particles.size; i++) {
			Particle particle = particles.get(i);
			particle.update(delta);

			if (particle.type == Particle.RINGUP) {
				if (particle.size >= 20) {
					// Stepping i back keeps the loop from skipping the particle that slides into
					// the freed slot; ring-up particles grow and end at size 20, while all others
					// shrink to 0.
					particles.removeIndex(i--);
				}
			} else {
				if (particle.size <= 0) {
					particles.removeIndex(i--);
				}
			}

		}

	}

	private void checkLevelEnd() {

		if (ball.state == Ball.POP) {
			// After popping, the level waits until popTime passes 1 before reporting GAMEOVER.
			if (ball.popTime > 1) {
				state = GAMEOVER;
			}
		}

		if (ball.state == Ball.EXIT) {
			// pull the ball towards the exit
			float xv = exit.pos.x - ball.body.getPosition().x;
			if (world.getGravity().y > 0) {
				// With gravity pointing upward the pull aims 1 unit below the exit's position
				// instead of at it.
				float yv = (exit.pos.y - 1) - ball.body.getPosition().y;
				ball.body.setLinearVelocity(xv * 3, yv * 3);
			} else {
				float yv = exit.pos.y - ball.body.getPosition().y;
				ball.body.setLinearVelocity(xv * 3, yv * 3);
			}

			// The level counts as finished only once the ball's size has reached 0.
			if (ball.size <= 0) {
				state = FINISHED;
			}
		}

	}

	private void checkBodyRemoved() {

		if (bodyRemoved.size > 0) {

			for (int i = 0; i < bodyRemoved.size; i++) {

				Body body = bodyRemoved.get(i);
				world.destroyBody(body);

			}

			// Clearing the queue keeps a body from being destroyed twice on the next frame.
			bodyRemoved.clear();
		}

	}

	private void generateParticles(float x, float y, int type) {

		// Ring effects are a single particle; the other types spawn a burst.
		if (type == Particle.RINGUP) {
			Particle particle = new Particle(x, y, type);
			particles.add(particle);
		} else if (type == Particle.RINGDOWN) {
			Particle particle = new Particle(x, y, type);
			particles.add(particle);
		} else if (type == Particle.POP) {
			for (int i = 0; i < 20; i++) {
				Particle particle = new Particle(x, y, type);
				// Pop particles get an upward speed in [0, 1) and a sideways speed in [-0.7, 0.7).
				particle.vel.y = rand.nextFloat();
				particle.vel.x = (rand.nextFloat() * 1.4f) - 0.7f;
				particles.add(particle);
			}
		} else {
			for (int i = 0; i < 10; i++) {
				Particle particle = new Particle(x, y, type);
				// Rubble and sparks rise at half the speed of pop particles, with an upward speed
				// in [0, 0.5), and come in bursts of 10 instead of 20.
				particle.vel.y = rand.nextFloat() / 2;
				particle.vel.x = (rand.nextFloat() * 1.4f) - 0.7f;
				particles.add(particle);
			}
		}

	}

}
