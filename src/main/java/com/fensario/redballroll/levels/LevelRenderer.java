/*
 * Draws one frame of a level with a single SpriteBatch, in world units, through a camera whose
 * virtual viewport comes from MultipleVirtualViewportBuilder. The constructor creates the batch
 * and camera. resize rebuilds the viewport for the current screen. render updates the camera,
 * moves it onto the ball's Box2D body, then calls the draw helpers between one begin and one end.
 * Each helper reads one of the level's object arrays and the body positions, so the fixed call
 * order sets the layering: later helpers such as walls, springs and particles paint over earlier
 * ones such as gravity beams, shadows and the ball.
 */
package com.fensario.redballroll.levels;

import com.fensario.redballroll.assets.Art;
import com.fensario.redballroll.services.MultipleVirtualViewportBuilder;
import com.fensario.redballroll.services.OrthographicCameraWithVirtualViewport;
import com.fensario.redballroll.services.VirtualViewport;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class LevelRenderer {

	public float initialScale = 1;
	public float ratio = 1;
	
	Level level;

	public SpriteBatch batch;
	private MultipleVirtualViewportBuilder multipleVirtualViewportBuilder;
	public OrthographicCameraWithVirtualViewport camera;

	/**
	 * Scratch holder for the current spring animation frame, overwritten for each animated spring
	 * in drawSprings.
	 */
	private TextureRegion springKeyFrame;

	
	public LevelRenderer(Level level) {

		this.level = level;
		batch = new SpriteBatch();
		
		// Both width/height pairs are in the world units the draw calls use, where a wall tile is
		// 4 units square.
		multipleVirtualViewportBuilder = new MultipleVirtualViewportBuilder(80, 48,86, 60);
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera = new OrthographicCameraWithVirtualViewport(virtualViewport);
		// (40,24) is the centre of the 80×48 size; this start is replaced by the ball's position
		// on the first render.
		camera.position.set(40,24, 0);
		
		
	}
	
	/**
	 * The width and height arguments are not read; the viewport is rebuilt from Gdx.graphics, and
	 * the camera is recentred on the ball, so the level must already have a ball body.
	 */
	public void resize(int width, int height) {
		VirtualViewport virtualViewport = multipleVirtualViewportBuilder.getVirtualViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		camera.setVirtualViewport(virtualViewport);
		camera.updateViewport();
		camera.position.set(level.ball.body.getPosition().x, level.ball.body.getPosition().y, 0);
	}

	public void render(float delta) {
		// update builds camera.combined from the position set on the previous render, so the
		// matrix passed to the batch below uses last frame's ball position, and the new one takes
		// effect at the next update.
		camera.update();
		camera.position.set(level.ball.body.getPosition().x, level.ball.body.getPosition().y, 0);
		
		batch.setProjectionMatrix(camera.combined);

		batch.begin();
		
		// The order of these calls is the on-screen stacking order, because all of them share one
		// batch pass.
		drawGravity();
		drawShadows();
		drawStars();
		drawExit();
		drawBall();
		drawKeys();
		drawLifts();
		drawWalls();
		drawCurves();
		drawSprings();
		drawPlatforms();
		drawSpikes();
		drawParticles();
		
		batch.end();
		
	}
	
	private void drawGravity() {
		for (int i = 0; i < level.gravitys.size; i++) {
			Gravity grav = level.gravitys.get(i);
			// The beam is 3.8 units wide and centred on pos.x, and it runs from pos.y + by for a
			// height of bh.
			batch.draw(Art.gravBeam, grav.pos.x - 1.9f, grav.pos.y + grav.by, 3.8f, grav.bh);
			if (grav.type == Gravity.UP) {
				batch.setColor(Color.MAGENTA);
				batch.draw(Art.gravity, grav.pos.x - 2, grav.pos.y - 2, 4, 4);

			} else if (grav.type == Gravity.DOWN) {
				batch.setColor(Color.GREEN);
				// For DOWN, a scaleY of -1 about the origin (2,2) flips the same icon vertically
				// about its own centre.
				batch.draw(Art.gravity, grav.pos.x - 2, grav.pos.y - 2, 2, 2, 4, 4, 1, -1, 0);
			}
			// The tint is reset for each gravity, so the next beam and every later helper draw
			// untinted.
			batch.setColor(Color.WHITE);
		}
	}

	private void drawShadows() {
		for (int i = 0; i < level.walls.size; i++) {
			Wall wall = level.walls.get(i);
			// The 4.5-unit shadow spans x-2.5..x+2.0, while the wall spans x-2..x+2, so the shadow
			// shows only as a 0.5-unit band to the left of and below the tile.
			batch.draw(Art.shadow, wall.body.getPosition().x - 2.5f, 
								   wall.body.getPosition().y - 2.5f, 
								   4.5f, 4.5f);
		}
		
		for (int i = 0; i < level.springs.size; i++) {
			Spring spring = level.springs.get(i);
			batch.draw(Art.shadow, spring.body.getPosition().x - 2.5f, 
								   spring.body.getPosition().y - 2.5f, 
								   4.5f, 4.5f);
		}
	
		for (int i = 0; i < level.lifts.size; i++) {
			Lift lift = level.lifts.get(i);
			batch.draw(Art.shadow, lift.wallBody.getPosition().x - 2.5f, 
								   lift.wallBody.getPosition().y - 2.5f,
								   4.5f, 4.5f);
		}
		for (int i = 0; i < level.platforms.size; i++) {
			Platform platform = level.platforms.get(i);
			// The platform shadow spans x-2.3..x+2.2 and y-0.7..y+0.5, against the platform's
			// x-2..x+2 and y-0.5..y+0.5.
			batch.draw(Art.shadow, platform.body.getPosition().x - 2.3f, 
								   platform.body.getPosition().y - .7f,
								   4.5f, 1.2f);
		}
		for (int i = 0; i < level.curves.size; i++) {
			Curve curve = level.curves.get(i);
			// Each curve shadow is rotated about its centre (2.25,2.25) by the same angle that
			// drawCurves uses for that type.
			if (curve.type == Curve.RD) {
				batch.draw(Art.shadowCurve, curve.body.getPosition().x - 2.5f, 
										curve.body.getPosition().y - 2.5f, 
										2.25f, 2.25f, 4.5f, 4.5f, 1, 1, 0);
			} else if (curve.type == Curve.RU) {
				batch.draw(Art.shadowCurve, curve.body.getPosition().x - 2.5f, 
						curve.body.getPosition().y - 2.5f, 
						2.25f, 2.25f, 4.5f, 4.5f, 1, 1, 90);
			} else if (curve.type == Curve.LU) {
				batch.draw(Art.shadowCurve, curve.body.getPosition().x - 2.5f, 
						curve.body.getPosition().y - 2.5f, 
						2.25f, 2.25f, 4.5f, 4.5f, 1, 1, 180);
			} else if (curve.type == Curve.LD) {
				batch.draw(Art.shadowCurve, curve.body.getPosition().x - 2.5f, 
						curve.body.getPosition().y - 2.5f, 
						2.25f, 2.25f, 4.5f, 4.5f, 1, 1, 270);
			}
		}
	}
	private void drawBall() {
		// No shadow is drawn while the ball is popping or exiting.
		if (level.ball.state != Ball.POP && level.ball.state != Ball.EXIT) {
			batch.draw(Art.shadowRound, level.ball.body.getPosition().x - 1.9f, 
					 level.ball.body.getPosition().y - 1.9f, 
					 3.5f, 3.5f);
		}
		
		// Converts the Box2D angle in radians to the degrees that SpriteBatch.draw expects.
		float angle = MathUtils.radiansToDegrees * level.ball.body.getAngle();
		// STOP, SLOW and FAST each choose a texture, drawn 3×3 and rotated about its centre
		// (1.5,1.5) by the body angle.
		if (level.ball.state == Ball.STOP) {
			batch.draw(Art.ball, level.ball.body.getPosition().x - 1.5f, 
						level.ball.body.getPosition().y - 1.5f, 
						1.5f, 1.5f, 3, 3, 1, 1, angle);
		} else if (level.ball.state == Ball.SLOW) {
			batch.draw(Art.ballSlow, level.ball.body.getPosition().x - 1.5f, 
						level.ball.body.getPosition().y - 1.5f, 
						1.5f, 1.5f, 3, 3, 1, 1, angle);
		} else if (level.ball.state == Ball.FAST) {
			batch.draw(Art.ballFast, level.ball.body.getPosition().x - 1.5f, 
						level.ball.body.getPosition().y - 1.5f, 
						1.5f, 1.5f, 3, 3, 1, 1, angle);
		}
		// A popping ball shows its pop image only while popTime is below 0.1; after that nothing
		// is drawn for the ball.
		if (level.ball.state == Ball.POP) {
			if (level.ball.popTime < .1f) {
				batch.draw(Art.ballPop, level.ball.body.getPosition().x - 1.5f, 
								   level.ball.body.getPosition().y - 1.5f, 
								   3, 3);
			}
		} else if (level.ball.state == Ball.EXIT){
			batch.draw(Art.ballFast, level.ball.body.getPosition().x - 1.5f, 
								   level.ball.body.getPosition().y - 1.5f, 
								   1.5f, 1.5f, 3, 3, level.ball.size, level.ball.size, level.ball.angle);
			
		} else {
			// For every state other than POP and EXIT, the shine is laid over the ball without
			// rotation.
			batch.draw(Art.ballShine, level.ball.body.getPosition().x - 1.5f, 
					level.ball.body.getPosition().y - 1.5f, 
					3, 3);
		}
	}

	private void drawStars() {
		for (int i = 0; i < level.stars.size; i++) {
			Star star = level.stars.get(i);
			// The star is a 2.5-unit square centred on pos and rotated about its centre by
			// star.angle.
			batch.draw(Art.star, star.pos.x - 1.25f,
						 star.pos.y - 1.25f,
						 1.25f, 1.25f, 2.5f, 2.5f, 1, 1, star.angle);
		}
	}
	
	private void drawParticles() {
		for (int i = 0; i < level.particles.size; i++) {
			Particle particle = level.particles.get(i);
			
			// Particles are placed with their lower-left corner at pos rather than centred, and
			// they scale and rotate about pos+(1,1).
			if (particle.type == Particle.SPARK) {
				batch.draw(Art.sparkle, particle.pos.x, 
						particle.pos.y, 
						1,1, 2,2, particle.size, particle.size, particle.angle);
			} else if (particle.type == Particle.RUBBLE) {
				batch.draw(Art.rubble, particle.pos.x, 
						particle.pos.y, 
						1,1, 2,2, particle.size, particle.size, particle.angle);
			} else if (particle.type == Particle.POP) {
				batch.draw(Art.pop, particle.pos.x, 
						particle.pos.y, 
						1,1, 2,2, particle.size, particle.size, particle.angle);
			} else {
				// Every other type, which includes RINGUP, RINGDOWN and SPARKLE, uses the ring
				// image.
				batch.draw(Art.ring, particle.pos.x, 
						particle.pos.y, 
						1,1, 2,2, particle.size, particle.size, particle.angle);
			}
		}
	}
	
	private void drawExit() {
		// Only the CLOSED and OPEN states are drawn; any other state draws no exit.
		if (level.exit.state == Exit.CLOSED) {
			batch.draw(Art.exit, level.exit.pos.x - 2,
								 level.exit.pos.y - 2,
								 4, 4);
		} else if (level.exit.state == Exit.OPEN) {
			
			batch.draw(Art.exitOpen, level.exit.pos.x - 2,
								 level.exit.pos.y - 2,
								 4, 4);
			// A nonzero width draws the door at that width from pos.x-1.5. Otherwise two 5×5 rays
			// share one scale and differ only in angle, and they are centred at (pos.x,
			// pos.y-0.5), because -3 + 2.5 = -0.5.
			if (level.exit.width != 0) {
				batch.draw(Art.door, level.exit.pos.x - 1.5f,
						 level.exit.pos.y - 2,
						 level.exit.width, 4);
			} else {
			
				batch.draw(Art.ray, level.exit.pos.x - 2.5f,
						level.exit.pos.y - 3,
						2.5f, 2.5f, 5,5, level.exit.scale, level.exit.scale, level.exit.angle1);
				batch.draw(Art.ray, level.exit.pos.x - 2.5f,
						level.exit.pos.y - 3,
						2.5f, 2.5f, 5,5, level.exit.scale, level.exit.scale, level.exit.angle2);
			}
			
		}
	}
	
	private void drawKeys() {
		for (int i = 0; i < level.keys.size; i++) {
			Key key = level.keys.get(i);

				// Two rays at different angles are drawn first, so the 2×3 key sprite sits on top
				// of them.
				batch.draw(Art.ray, key.body.getPosition().x - 2.5f, 
						key.body.getPosition().y - 2.5f, 
						2.5f, 2.5f, 5, 5, 1, 1, key.angle1); 
				batch.draw(Art.ray, key.body.getPosition().x - 2.5f, 
						key.body.getPosition().y - 2.5f, 
						2.5f, 2.5f, 5, 5, 1, 1, key.angle2); 
				batch.draw(Art.key, key.body.getPosition().x - 1,
								 	key.body.getPosition().y - 1.5f,
								 	2, 3);
			
		}
	}
	
	private void drawWalls() {
		for (int i = 0; i < level.walls.size; i++) {
			Wall wall = level.walls.get(i);
			// A wall type that is not listed here draws nothing.
			if (wall.type == Wall.NORMAL) {
				batch.draw(Art.wall, wall.body.getPosition().x - 2,
					 				 wall.body.getPosition().y - 2,
					 				 4, 4);
			} else if (wall.type == Wall.FAKE) {
				batch.draw(Art.wallHole, wall.body.getPosition().x - 2,
						 wall.body.getPosition().y - 2,
						 4, 4);
			} else if (wall.type == Wall.BOUNCE) {
				// BOUNCE is 4.5 units, which overhangs the 4-unit tile by 0.25 on each side.
				batch.draw(Art.bounce, wall.body.getPosition().x - 2.25f,
						 wall.body.getPosition().y - 2.25f,
						 4.5f, 4.5f);
			} else if (wall.type == Wall.ICE) {
				batch.draw(Art.ice, wall.body.getPosition().x - 2,
						 wall.body.getPosition().y - 2,
						 4, 4);
			} else if (wall.type == Wall.BROKEN) {
				batch.draw(Art.wallBroken, wall.body.getPosition().x - 2,
						 wall.body.getPosition().y - 2,
						 4, 4);
			} 
		}
	}
	
	private void drawCurves() {
		for (int i = 0; i < level.curves.size; i++) {
			Curve curve = level.curves.get(i);
			// A single curve image is rotated about its centre by type: RD 0, RU 90, LU 180, LD
			// 270 degrees.
			if (curve.type == Curve.RD) {
				batch.draw(Art.curve, curve.body.getPosition().x - 2,
					 				 curve.body.getPosition().y - 2,
					 				 2,2,4, 4, 1,1,0);
			} else if (curve.type == Curve.RU) {
				batch.draw(Art.curve, curve.body.getPosition().x - 2,
		 				 curve.body.getPosition().y - 2,
		 				 2,2,4, 4, 1,1,90);
			} else if (curve.type == Curve.LU) {
				batch.draw(Art.curve, curve.body.getPosition().x - 2,
		 				 curve.body.getPosition().y - 2,
		 				 2,2,4, 4, 1,1,180);
			} else if (curve.type == Curve.LD) {
				batch.draw(Art.curve, curve.body.getPosition().x - 2,
		 				 curve.body.getPosition().y - 2,
		 				 2,2,4, 4, 1,1,270);
			}
		}
	}

	private void drawSprings() {
		for (int i = 0; i < level.springs.size; i++) {
			Spring spring = level.springs.get(i);
			if (spring.springUp) {
				if (spring.type == Spring.UP) {
					// A non-looping getKeyFrame holds the last frame once springTime passes the
					// animation's end.
					springKeyFrame = Art.springUp.getKeyFrame(spring.springTime, false);
					batch.draw(springKeyFrame, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							4, 7.5f);
				} else if (spring.type == Spring.RIGHT) {
					springKeyFrame = Art.springOut.getKeyFrame(spring.springTime, false);
					// The RIGHT frame is 8 wide from x-6, so it spans x-6..x+2.
					batch.draw(springKeyFrame, spring.body.getPosition().x - 6,
							spring.body.getPosition().y - 2,
							8,5);
				} else if (spring.type == Spring.LEFT) {
					springKeyFrame = Art.springOut.getKeyFrame(spring.springTime, false);
					// LEFT mirrors the same frame with scaleX -1 about the origin 4; drawn from
					// x-2, it spans x-2..x+6, the mirror of RIGHT.
					batch.draw(springKeyFrame, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							4,2.5f, 8,5, -1,1,0);
				} else if (spring.type == Spring.BOOSTR) {
					batch.draw(Art.boost, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							4,4);
				} else if (spring.type == Spring.BOOSTL) {
					batch.draw(Art.boost, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							2,2,4,4, -1, 1, 0);
				}
			
			} else {
				if (spring.type == Spring.UP) {
					batch.draw(Art.spring, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							4, 4);
				} else if (spring.type == Spring.RIGHT) {
					// When idle, RIGHT spans x-3..x+2 and LEFT, flipped about origin 2.5 from x-2,
					// spans x-2..x+3.
					batch.draw(Art.springSide, spring.body.getPosition().x - 3,
							spring.body.getPosition().y - 2,
							5,4);
				} else if (spring.type == Spring.LEFT) {
					batch.draw(Art.springSide, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							2.5f,2,5,4, -1,1,0);
				} else if (spring.type == Spring.BOOSTR) {
					// The boost pads look the same whether or not springUp is set; BOOSTL is
					// BOOSTR mirrored about its centre.
					batch.draw(Art.boost, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							4,4);
				} else if (spring.type == Spring.BOOSTL) {
					batch.draw(Art.boost, spring.body.getPosition().x - 2,
							spring.body.getPosition().y - 2,
							2,2,4,4, -1, 1, 0);
				}
			}
		}
	}
	
	private void drawLifts() {
		for (int i = 0; i < level.lifts.size; i++) {
			Lift lift = level.lifts.get(i);
			// The two dynamic bodies are drawn first, with different y offsets (2.25 and 2.00),
			// and the wall sprite is drawn over them.
			batch.draw(Art.lift1, lift.body.getPosition().x - 1.75f,
								  lift.body.getPosition().y - 2.25f,
								  3.5f, 4.0f);
			batch.draw(Art.lift2, lift.body2.getPosition().x - 1.75f,
					  lift.body2.getPosition().y - 2.00f,
					  3.5f, 4.0f);
			batch.draw(Art.wall, lift.wallBody.getPosition().x - 2,
								 lift.wallBody.getPosition().y - 2,
								 4, 4);
		}
	}
	private void drawPlatforms() {
		for (int i = 0; i < level.platforms.size; i++) {
			Platform platform = level.platforms.get(i);
			batch.draw(Art.platform, platform.body.getPosition().x - 2,
								  platform.body.getPosition().y - .5f,
								  4, 1);
		}
	}
	
	private void drawSpikes() {
		for (int i = 0; i < level.spikes.size; i++) {
			Spike spike = level.spikes.get(i);
			batch.draw(Art.spike, spike.body.getPosition().x - 2, 
								spike.body.getPosition().y - 2, 
								4, 4);
		}
	}

}
