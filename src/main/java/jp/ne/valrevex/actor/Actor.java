/*
 * Models a game object with position, health, velocity and decaying knockback; update steps it
 * once per frame and draw paints it. update first handles death: one last move, then onDeath, then
 * a countdown. Otherwise it slows knockback by friction, pushes the actor out of overlapping group
 * members via resolveCollisions, moves it, keeps it inside the camera view, and removes it once
 * off screen. interact trades damage between two actors through takeHit, which starts the stun
 * counter that updateAnimation advances. Subclasses plug in through empty hooks such as preUpdate,
 * drawBase, onDeath and blocksMove.
 */
package jp.ne.valrevex.actor;

import jp.ne.valrevex.ui.CachedBitmap;
import jp.ne.valrevex.ui.ItemList;
import jp.ne.valrevex.ui.MathUtil;
import jp.ne.valrevex.ui.PaintColor;
import jp.ne.valrevex.ui.Painter;
import jp.ne.valrevex.ui.RandomHelper;
import jp.ne.valrevex.ui.SharedState;

public class Actor {

    /**
     * Sound names passed to the screen's playSound: deathSound on the first tick of the death
     * countdown, hitSound when hit.
     */
    protected String deathSound = "burst";
    protected String hitSound = "hit";

    /** Physics */
    protected double speedFactor;

    protected boolean pushable, tough;

    /**
     * When set, update zeroes knockback that would leave the view (less a margin of
     * AbstractControl.getDefaultSize()) and clamps the position so half the body stays inside.
     */
    protected boolean clampedToView;

    /**
     * Only used with clampedToView: reverses the velocity component on the axis where the position
     * was clamped.
     */
    protected boolean bounces;

    protected boolean boundedToRect;

    /**
     * When set, resolveCollisions also tests against group members that are already dead; null
     * entries are always skipped.
     */
    protected boolean collidesWithAll;

    /** Rendering frames */
    protected CachedBitmap[][] cells;

    protected CachedBitmap[] particles;

    protected int particleSize;

    protected int particleIndex;

    protected int particleOffsetX, particleOffsetY;

    /** Hitbox */
    protected int width, height;

    /**
     * Half-extents for collidesWith; if either is 0 the actor never collides there.
     */
    protected int hitHalfWidth, hitHalfHeight;

    protected int flags;

    /**
     * prevPosX/prevPosY hold the position at the start of each live update, before preUpdate and
     * any movement.
     */
    protected double prevPosX, posX;

    protected double prevPosY, posY;

    /**
     * tileX/tileY are integer copies of posX/posY. Setters truncate them, while update rounds them
     * through MathUtil.roundHalf; savedTileX/savedTileY are the snapshot taken by draw.
     */
    protected int tileX, savedTileX;

    protected int tileY, savedTileY;

    public Actor(double px, double py, int bits) {
        flags = bits;
        // Tile coordinates are truncated, so a start of 12.7 gives tileX 12 while posX keeps 12.7.
        savedTileX = tileX = (int) (prevPosX = posX = px);
        savedTileY = tileY = (int) (prevPosY = posY = py);
        maxHealth = 1;
        health = 1;
        attack = 1;
        scale = 1.0;
        friction = 0.5;
        frictionFactor = 1.0;
        animLength = 20;
        lifetime = 100;
        setSpeed(1.0);
        // One scale entry, initialised to 1.0.
        scales = new double[1];
        for (int i = scales.length - 1; i >= 0; i--) {
            scales[i] = 1.0;
        }
    }

    /**
     * Angle of the vector from (tx, ty) to (sx, sy). For example, target (0,0) and source (0,10)
     * give atan2(10, 0) = PI/2.
     */
    public double angleTo(double tx, double ty, double sx, double sy) {
        return (Math.atan2(sy - ty, sx - tx));
    }

    public void setSpeed(double factor) {
        speedFactor = factor;
    }

    public void setPosition(double newX, double newY) {
        tileX = (int) newX;
        posX = newX;
        tileY = (int) newY;
        posY = newY;
    }

    /**
     * Damage passes through computeDamage and health is floored at 0. The stun counter restarts at
     * 1 on every hit, but knockback from the source is added only once per frame; update clears
     * hitThisFrame.
     */
    public void takeHit(int amount, Actor source) {
        int dealt = computeDamage(amount, source);
        health -= dealt;
        if (health < 0)
            health = 0;
        hitTimer = 1;
        if (hitThisFrame) {
            return;
        }
        addKnockback(source.getKnockbackX(this), source.getKnockbackY(this));
        hitThisFrame = true;
    }

    public void onCollided(AbstractControl other) {
    }

    public boolean blocksMove(AbstractControl other, double startX, double startY, double dx, double dy) {
        return false;
    }

    protected int computeDamage(int amount, Actor src) {
        return amount;
    }

    /**
     * Advances one frame. A dead actor only runs its countdown. A live one moves by velocity plus
     * knockback after collisions are resolved, then gets clamped, removed, or animated.
     */
    public void update(ItemList<AbstractControl> group) {
        hitThisFrame = false;
        StageScreen stageScreen = SharedState.getScreen();
        // The first tick with no health applies velocity once (knockback is ignored), calls
        // onDeath and marks the actor dead with timer 0. Later ticks call onDeadTick and count
        // timer up, playing deathSound on the first of them. isDead turns true once timer reaches
        // lifetime.
        if (health <= 0) {
            if (dead) {
                onDeadTick();
                if (timer == 0) {
                    stageScreen.playSound(deathSound);
                }
                timer++;
                return;
            }
            timer = 0;
            posX += velocityX;
            posY += velocityY;
            tileX = (int) posX;
            tileY = (int) posY;
            onDeath();
            dead = true;
            return;
        }
        prevPosX = posX;
        prevPosY = posY;
        preUpdate();
        Position camera = stageScreen.getViewCamera();
        int screenW = stageScreen.getDrawWidth();
        int screenH = stageScreen.getDrawHeight();
        // Friction moves knockback toward zero and stops at zero instead of crossing it. With
        // friction 0.5 and frictionFactor 1.0, a knockback of 3 becomes 2.5, 2.0, ... and reaches
        // 0 after six frames.
        if (knockbackX != 0.0) {
            if (0 < knockbackX) {
                knockbackX -= friction * frictionFactor;
                if (knockbackX < 0) {
                    knockbackX = 0;
                }
            } else {
                knockbackX += friction * frictionFactor;
                if (0 < knockbackX) {
                    knockbackX = 0;
                }
            }
            // Knockback is dropped on this axis if applying it to the current tile position would
            // cross the margin. Without a camera the bounds are the screen; with one they are
            // centred on the camera position.
            if (clampedToView) {
                int minX, maxX;
                if (camera == null) {
                    minX = AbstractControl.getDefaultSize();
                    maxX = screenW - AbstractControl.getDefaultSize();
                } else {
                    int cx = (int) camera.getPosX();
                    minX = cx - screenW / 2 + AbstractControl.getDefaultSize();
                    maxX = cx + screenW / 2 - AbstractControl.getDefaultSize();
                }
                if (tileX + knockbackX < minX || maxX < tileX + knockbackX) {
                    knockbackX = 0;
                }
            }
        }
        if (knockbackY != 0.0) {
            if (0 < knockbackY) {
                knockbackY -= friction * frictionFactor;
                if (knockbackY < 0) {
                    knockbackY = 0;
                }
            } else if (knockbackY < 0) {
                knockbackY += friction * frictionFactor;
                if (0 < knockbackY) {
                    knockbackY = 0;
                }
            }
            if (clampedToView) {
                int minY, maxY;
                if (camera == null) {
                    minY = AbstractControl.getDefaultSize();
                    maxY = screenH - AbstractControl.getDefaultSize();
                } else {
                    int cy = (int) camera.getPosY();
                    minY = cy - screenH / 2 + AbstractControl.getDefaultSize();
                    maxY = cy + screenH / 2 - AbstractControl.getDefaultSize();
                }
                if (tileY + knockbackY < minY || maxY < tileY + knockbackY) {
                    knockbackY = 0;
                }
            }
        }
        // Collisions are resolved against the predicted position before the move, so axes pushed
        // out there end with zero velocity and knockback and do not move this frame.
        resolveCollisions(group);
        posX += velocityX + knockbackX;
        posY += velocityY + knockbackY;
        if (clampedToView) {
            // The clamp keeps the centre half the body size from the view edge. For example, width
            // 40 and screen width 480 with no camera allow posX from 20 to 460.
            int halfW = width >> 1;
            int halfH = height >> 1;
            int minX, maxX, minY, maxY;
            if (camera == null) {
                minX = halfW;
                maxX = screenW - halfW;
                minY = halfH;
                maxY = screenH - halfH;
            } else {
                int cx = (int) camera.getPosX();
                int cy = (int) camera.getPosY();
                minX = cx - screenW / 2 + halfW;
                maxX = cx + screenW / 2 - halfW;
                minY = cy - screenH / 2 + halfH;
                maxY = cy + screenH / 2 - halfH;
            }
            if (posX < minX) {
                posX = minX;
                knockbackX = 0;
                if (bounces) {
                    velocityX *= -1.0;
                }
            } else if (maxX < posX) {
                posX = maxX;
                knockbackX = 0;
                if (bounces) {
                    velocityX *= -1.0;
                }
            }
            if (posY < minY) {
                posY = minY;
                knockbackY = 0;
                if (bounces) {
                    velocityY *= -1.0;
                }
            } else if (maxY < posY) {
                posY = maxY;
                knockbackY = 0;
                if (bounces) {
                    velocityY *= -1.0;
                }
            }
        }
        // Bounds inset by 11/20 of the size plus the default margin. For example, width 40 gives
        // 40*11/20 = 22. The check reads tileX/tileY, which update has not yet refreshed from this
        // frame's move, yet it writes posX/posY and always reverses velocity.
        if (boundedToRect) {
            int bw = width * 11 / 20;
            int bh = height * 11 / 20;
            int margin = AbstractControl.getDefaultSize();
            int minX, maxX, minY, maxY;
            if (camera == null) {
                minX = bw + margin;
                maxX = screenW - bw - margin;
                minY = bh + margin;
                maxY = screenH - bh - margin;
            } else {
                int cx = (int) camera.getPosX();
                int cy = (int) camera.getPosY();
                minX = cx - screenW / 2 + bw + margin;
                maxX = cx + screenW / 2 - bw - margin;
                minY = cy - screenH / 2 + bh + margin;
                maxY = cy + screenH / 2 - bh - margin;
            }
            if (tileX < minX) {
                posX = minX;
                velocityX *= -1;
            } else if (maxX < tileX) {
                posX = maxX;
                velocityX *= -1;
            }
            if (tileY < minY) {
                posY = minY;
                velocityY *= -1;
            } else if (maxY < tileY) {
                posY = maxY;
                velocityY *= -1;
            }
        }
        // The tile coordinates are refreshed only here, after all clamping, so isOffScreen and
        // draw see the final position.
        tileX = (int) MathUtil.roundHalf(posX);
        tileY = (int) MathUtil.roundHalf(posY);
        // Frozen actors are never removed for leaving the view.
        if (!frozen && isOffScreen()) {
            remove();
            return;
        }
        if (health > 0) {
            // Guards against int overflow: a wrapped negative timer restarts at 0.
            timer++;
            if (timer < 0) {
                timer = 0;
            }
        }
        updateAnimation();
    }

    protected void drawBase(Painter g) {
    }

    /**
     * t is the frame of the death effect (timer, via drawAnimation).
     */
    protected void drawEffect(Painter g, int t) {
        drawn = true;
        // shapes 6 and 7 shrink as a circle, shape 8 draws two stars moving along a parabola
        if (shape != 6 && shape != 7) {
            if (shape == 8) {
                // Ten vertices alternating outer radius and inner radius/2 (integer division),
                // starting at the top (-PI/2). The outer radius is width/5, but never below 20.
                int[][] star = new int[2][10];
                int radius;
                if (width / 5 < 20) {
                    radius = 20;
                } else {
                    radius = width / 5;
                }
                for (int i = 0; i < 5; i++) {
                    double angle = i * 2 * Math.PI / 5.0 - Math.PI / 2;
                    star[0][i * 2] = (int) (radius * Math.cos(angle));
                    star[1][i * 2] = (int) (radius * Math.sin(angle));
                    star[0][i * 2 + 1] = (int) (radius / 2 * Math.cos(Math.PI / 5 + angle));
                    star[1][i * 2 + 1] = (int) (radius / 2 * Math.sin(angle + Math.PI / 5));
                }
                // Vertical offset follows a parabola in t: t=0 gives 0, t=15 gives (int)(-22.5) =
                // -22, and t=30 gives 0 again. Meanwhile the two stars drift t pixels left and
                // right.
                int step = t - 15;
                int offsetY = (int) (0.1 * (step * step) - 22.5);
                g.translate(tileX + t, tileY + offsetY);
                g.setColor(timer % 16 < 8 ? PaintColor.GREEN : new PaintColor(200, 255, 200));
                g.fillPolygon(star);
                // Each translate is undone before the next so both stars are placed relative to
                // the actor's tile position.
                g.translate(-(tileX + t), -(tileY + offsetY));
                g.translate(tileX - t, tileY + offsetY);
                // Uses the opposite half of the 16-tick colour cycle from the first star, so the
                // two stars blink out of phase.
                g.setColor(8 <= timer % 16 ? PaintColor.GREEN : new PaintColor(200, 255, 200));
                g.fillPolygon(star);
                g.translate(-(tileX - t), -(offsetY + tileY));
            }
        } else {
            drawCircle(g, t);
        }
    }

    /**
     * Returns the index of the overlapping group entry found last in this descending loop, so the
     * lowest index; returns -1 if none or if blocksMove vetoes. Overlap is tested at the predicted
     * position, position plus velocity plus knockback, with each side's half-size from integer
     * division (width 15 gives 7.0).
     */
    public int resolveCollisions(ItemList<AbstractControl> group) {
        int hitIndex = -1;
        if (ignoresGroup || group == null) {
            return -1;
        }
        double dirX = posX + velocityX + knockbackX;
        double dirY = posY + velocityY + knockbackY;
        double origX = posX;
        double origY = posY;
        double oldVX = velocityX;
        double oldVY = velocityY;
        double aWidth = width / 2;
        double aHeight = height / 2;
        for (int i = group.size() - 1; 0 <= i; i--) {
            AbstractControl b = group.get(i);
            if (!collidesWithAll || b == null) {
                if (b == null || b.isDead()) {
                    continue;
                }
            }
            double bX = b.posX;
            double bY = b.posY;
            double bWidth = b.width / 2;
            double bHeight = b.height / 2;
            double cWidth = aWidth + bWidth;
            double cHeight = aHeight + bHeight;
            if (MathUtil.abs(dirX - bX) < cWidth && MathUtil.abs(dirY - bY) < cHeight) {
                onCollided(b);
                // Each overlapped entry gets onCollided on this actor and attachChild(this) on the
                // entry, before any push-out.
                b.attachChild(this);
                int xmove = 0;
                int ymove = 0;
                // If the boxes already overlap on X, the contact counts as vertical and the actor
                // is pushed above or below the entry. If they already overlap on Y, it is pushed
                // sideways.
                if (MathUtil.abs(posX - bX) < cWidth) {
                    if (bY < posY) {
                        ymove = 1;
                    } else {
                        ymove = -1;
                    }
                } else if (MathUtil.abs(posY - bY) < cHeight) {
                    if (bX < posX) {
                        xmove = 1;
                    } else {
                        xmove = -1;
                    }
                } else {
                    // For a diagonal approach, ratio is the fraction of this frame's X motion
                    // needed to reach X contact. The denominator is non-zero here, because the
                    // predicted X overlaps but the current X does not. collDirY is the Y distance
                    // at that moment; within 1e-5 of cHeight counts as a corner and pushes on both
                    // axes.
                    double distX = MathUtil.abs(posX - bX) - cWidth;
                    double ratio = distX / MathUtil.abs(velocityX + knockbackX);
                    double collDirY = MathUtil.abs(ratio * (velocityY + knockbackY) + posY - bY);
                    if (velocityY == 0.0 && knockbackY == 0.0) {
                        if (bY < posY) {
                            ymove = 1;
                        } else {
                            ymove = -1;
                        }
                    } else if (MathUtil.abs(collDirY - cHeight) < 0.00001) {
                        if (bY < posY) {
                            ymove = 1;
                        } else {
                            ymove = -1;
                        }
                        if (bX < posX) {
                            xmove = 1;
                        } else {
                            xmove = -1;
                        }
                    } else if (collDirY < cHeight) {
                        if (bY < posY) {
                            ymove = 1;
                        } else {
                            ymove = -1;
                        }
                    } else if (bX < posX) {
                        xmove = 1;
                    } else {
                        xmove = -1;
                    }
                }
                // Push-out places the edges exactly touching. For example, bX 100, bWidth 10 and
                // aWidth 8 set posX to 118 for xmove 1; velocity and knockback on that axis are
                // zeroed.
                if (xmove == 1) {
                    setX(bX + bWidth + aWidth);
                } else if (xmove == -1) {
                    setX(bX - bWidth - aWidth);
                }
                if (xmove != 0) {
                    knockbackX = 0;
                    velocityX = 0;
                }
                if (ymove == 1) {
                    setY(bY + bHeight + aHeight);
                } else if (ymove == -1) {
                    setY(bY - bHeight - aHeight);
                }
                if (ymove != 0) {
                    knockbackY = 0;
                    velocityY = 0;
                }
                hitIndex = i;
            }
        }
        // While neither original speed exceeds 100, a push-out that moved the actor by more than
        // 100 on an axis is undone on that axis.
        if (MathUtil.abs(oldVX) <= 100.0 && MathUtil.abs(oldVY) <= 100.0) {
            if (100 < MathUtil.abs(origX - posX)) {
                setX(origX);
            }
            if (100 < MathUtil.abs(origY - posY)) {
                setY(origY);
            }
        }
        // A veto from blocksMove restores the original position and velocity, but knockback on
        // pushed axes stays zeroed, and the result reports no hit.
        if (hitIndex != -1 && blocksMove(group.get(hitIndex), origX, origY, oldVX, oldVY)) {
            setPosition(origX, origY);
            velocityX = oldVX;
            velocityY = oldVY;
            hitIndex = -1;
        }
        return hitIndex;
    }

    protected void preUpdate() {
    }

    public void setX(double newX) {
        tileX = (int) newX;
        posX = newX;
    }

    /**
     * Parks the actor at rest: velocity and knockback both become 0.
     */
    public void stop() {
        velocityX = velocityY = 0;
        knockbackX = knockbackY = 0;
    }

    public void setVelocity(double newVX, double newVY) {
        velocityX = newVX;
        velocityY = newVY;
    }

    /**
     * Two-way exchange. First this actor is hit by other, then other by this actor. A side with
     * attack <= 0 deals nothing, and an inert side takes nothing. A homing target calls reactTo
     * instead of taking damage. Damage lands if the target is not stunned, if the attacker is
     * tough, or if the attacker is pushable and the target's stun counter is a multiple of 10.
     */
    public void interact(Actor other) {
        // If this actor has flag bit 13 and other lacks bit 12, neither side is hit.
        if (hasFlagBit13() && !other.hasFlagBit12()) {
            return;
        }
        if (other.attack > 0 && !inert) {
            if (homing) {
                reactTo(other);
            } else if (!isStunned() || other.tough || (other.pushable && (hitTimer % 10 == 0))) {
                playHitSound(other);
                takeHit(other.attack, other);
            }
        }
        if (attack <= 0 || other.inert) {
            return;
        }
        if (other.homing) {
            return;
        }
        if (!other.isStunned() || tough || (pushable && (other.hitTimer % 10 == 0))) {
            attack(other);
            other.takeHit(attack, this);
        }
    }

    /**
     * Dead actors still draw their death effect until isDead. The position snapshot is taken
     * before drawing so drawCircle uses this frame's tile.
     */
    public void draw(Painter g) {
        if (isDead() || isOffScreen()) {
            return;
        }
        saveLastPosition();
        g.saveMatrix();
        if (dead) {
            drawAnimation(g);
        } else if (!isOffScreen()) {
            drawBase(g);
        }
        g.restoreMatrix();
    }

    protected void drawCircle(Painter g, int t) {
        // Radius shrinks linearly to 0 over lifetime. For example, width 40, lifetime 100 and t 25
        // give 40*75/100 = 30, drawn as a 60-pixel circle centred on the saved tile.
        int diameter = width * (lifetime - t) / lifetime;
        if (shape == 6) {
            g.setColor(PaintColor.WHITE);
        } else if (shape == 7) {
            g.setColor(PaintColor.BLACK);
        }
        g.fillOval(savedTileX - diameter, savedTileY - diameter, 2 * diameter, 2 * diameter);
    }

    public void setY(double newY) {
        tileY = (int) newY;
        posY = newY;
    }

    public void addKnockback(double vx, double vy) {
        knockbackX += vx;
        knockbackY += vy;
    }

    /**
     * Silent when this actor carries flag bit 13 or 14.
     */
    protected void playHitSound(Actor other) {
        if (hasFlagBit13() || hasFlagBit14()) {
            return;
        }
        SharedState.getScreen().playSound(hitSound);
    }

    protected void drawAnimation(Painter g) {
        drawEffect(g, timer);
    }

    protected void onDeath() {
    }

    protected void reactTo(Actor other) {
        if (other.hasFlagBit12()) {
            playHitSound(other);
        }
    }

    protected void onDeadTick() {
    }

    /**
     * Plays the target's hitSound, not this actor's, when the target has flag bit 12 and this
     * actor lacks bit 13.
     */
    protected void attack(Actor other) {
        if (hasFlagBit13()) {
            return;
        }
        if (other.hasFlagBit12()) {
            SharedState.getScreen().playSound(other.hitSound);
        }
    }

    public void clearDrawn() {
        drawn = false;
    }

    protected void updateAnimation() {
        // The stun counter climbs each update after a hit and wraps to 0 at animLength. With the
        // default 20, a hit leaves isStunned true for 19 updates. Particles are re-rolled
        // meanwhile.
        if (hitTimer > 0) {
            updateParticles();
            if (++hitTimer >= animLength) {
                hitTimer = 0;
            }
        }
        if (health == 0) {
            hitTimer = (++hitTimer) % 3;
        }
    }

    /**
     * Hitbox overlap test on tile coordinates, skipped for dead, hitbox-less or untargetable
     * actors. The bound is the average of the two half-widths: halves 10 and 6 give (16)>>1 = 8,
     * so dx must lie in -7..7 because the comparison is strict.
     */
    public boolean collidesWith(Actor other) {
        if (health <= 0 || other.health <= 0) {
            return false;
        }
        if (hitHalfWidth == 0 || hitHalfHeight == 0) {
            return false;
        }
        if (untargetable || other.untargetable) {
            return false;
        }
        int dx = tileX - other.tileX;
        int dy = tileY - other.tileY;
        int cx = (hitHalfWidth + other.hitHalfWidth) >> 1;
        int cy = (hitHalfHeight + other.hitHalfHeight) >> 1;
        return -cx < dx && dx < cx && -cy < dy && dy < cy;
    }

    /**
     * Asks each cached frame and particle bitmap to recycle itself if unused. remove() also calls
     * this directly.
     */
    @Override
    public void finalize() {
        if (cells != null) {
            for (int i = 0; i < cells.length; i++) {
                for (int j = 0; j < cells[i].length; j++) {
                    if (cells[i][j] != null) {
                        cells[i][j].recycleIfUnused();
                    }
                }
            }
        }
        if (particles != null) {
            for (int i = particles.length - 1; i >= 0; i--) {
                particles[i].recycleIfUnused();
            }
        }
    }

    public double getKnockbackX(Actor other) {
        return 0.0;
    }

    protected void updateParticles() {
        // Re-rolls only when timer is 1, 4, 7 and so on. It picks a random particle and an offset
        // from rnd.nextSigned with bound particleSize / 2.
        if (particles == null || (timer - 1) % 3 != 0) {
            return;
        }
        RandomHelper rnd = SharedState.getRandom();
        particleIndex = rnd.nextInt(particles.length);
        particleOffsetX = rnd.nextSigned(particleSize / 2);
        particleOffsetY = rnd.nextSigned(particleSize / 2);
    }

    public double getKnockbackY(Actor other) {
        return 0.0;
    }

    public boolean hasFlagBit12() {
        return (flags & 0x1000) != 0;
    }

    public boolean hasFlagBit13() {
        return (flags & 0x2000) != 0;
    }

    public boolean hasFlagBit14() {
        return (flags & 0x4000) != 0;
    }

    /**
     * Off screen means the tile position lies more than one full width or height beyond the view
     * edges. The view is the screen when there is no camera, or a screen-sized rectangle centred
     * on the camera.
     */
    public boolean isOffScreen() {
        StageScreen stageScreen = SharedState.getScreen();
        Position camera = stageScreen.getViewCamera();
        int screenW = stageScreen.getDrawWidth();
        int screenH = stageScreen.getDrawHeight();
        int minX, maxX, minY, maxY;
        if (camera == null) {
            minX = -width;
            maxX = screenW + width;
            minY = -height;
            maxY = screenH + height;
        } else {
            int cx = (int) camera.getPosX();
            int cy = (int) camera.getPosY();
            minX = cx - screenW / 2 - width;
            maxX = screenW / 2 + cx + width;
            minY = cy - screenH / 2 - height;
            maxY = screenH / 2 + cy + height;
        }
        return tileX < minX || maxX < tileX || tileY < minY || maxY < tileY;
    }

    /**
     * onDeath runs at most once per death, even if kill is called repeatedly. Resetting timer
     * restarts the death countdown, so deathSound plays on the next update.
     */
    public void kill() {
        health = 0;
        if (!dead) {
            onDeath();
        }
        dead = true;
        timer = 0;
    }

    /**
     * Setting timer to lifetime makes isDead true at once, skipping the death effect.
     */
    public void remove() {
        kill();
        timer = lifetime;
        finalize();
    }

    /**
     * Restores full health and clears death, timers and the drawn mark; position, velocity and
     * knockback are kept.
     */
    public void reset() {
        health = maxHealth;
        dead = false;
        timer = 0;
        hitTimer = 0;
        drawn = false;
    }

    protected void saveLastPosition() {
        savedTileX = tileX;
        savedTileY = tileY;
    }

    public int getHealth() {
        return health;
    }

    public int getMaxHealth() {
        return maxHealth;
    }

    /**
     * True while the stun counter started by takeHit is running, from the hit until it wraps at
     * animLength.
     */
    public boolean isStunned() {
        return 0 != hitTimer;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public int getHeight() {
        return height;
    }

    public double getVelocityX() {
        return velocityX;
    }

    public double getVelocityY() {
        return velocityY;
    }

    /**
     * True only after the death countdown has reached lifetime; until then a dead actor is still
     * drawn and updated.
     */
    public boolean isDead() {
        return dead && lifetime <= timer;
    }

    /** Identity & state */
    protected boolean dead;

    /**
     * Selects the death effect in drawEffect and drawCircle.
     */
    protected int shape;

    /**
     * A homing actor never takes damage in interact and calls reactTo instead.
     */
    protected boolean homing;

    protected boolean untargetable;

    protected boolean inert;

    protected boolean ignoresGroup;

    protected boolean frozen;

    /** Timers */
    protected int timer, hitTimer;

    /** Animation */
    protected int animLength;

    /**
     * Frames of the death effect before isDead becomes true; also the divisor in drawCircle, so it
     * must not be 0.
     */
    protected int lifetime;

    protected boolean drawn;

    /** Flags */
    protected boolean hitThisFrame;

    protected int health, maxHealth, attack;

    protected double scale;

    /**
     * Knockback loses friction * frictionFactor per frame on each axis.
     */
    protected double friction, frictionFactor;

    protected double velocityX, velocityY;

    protected double knockbackX, knockbackY;

    protected double[] scales;
}
