/*
 * Runs one fighting actor each game tick: GameRole keeps its stats, its current order and
 * animation, its combo and skill timers and its death sequence, and actorUpDate steps all of them.
 * Actors with propertyType 3 take the gear path (gearUpdate, gearActionUpdate). Every other actor
 * runs the copter, combo, transform, cooldown and animation updates, then roleDieUpdate. setOrder
 * and setAttackOrder pick an order and an animation; actionUpdate advances one frame and, when the
 * animation runs out, chooses what follows, passing attack chains to attackActionNext and
 * setSkillAction. Projectiles come from the fixed wave pool, whose first unused slot is claimed on
 * each shot, and state is shared with GameLogic through logic, logic.canvas and logic.role.
 */
package main;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Sprite;
import tool.Util;

/**
 * Inherits the frame tables (action, frames, modules, image), position and order fields from
 * Sprite; everything below advances only as actorUpDate is called, so the counters measure ticks
 * rather than time.
 */
public class GameRole extends Sprite
   implements GameData
{
   /**
    * A value of 3 sends actorUpDate down the gear path and sets cz to 30 in setCollidedArea;
    * poisoningBufferActionUpdate animates only actors whose value is 0.
    */
   protected byte propertyType;
   protected int life;
   protected int bloodLife;
   protected int level;
   protected int experience;
   protected int nonceLife;
   protected int nonceExperience;
   protected int attack;
   protected int defend;
   protected int doubleAttack;
   protected int dander;
   protected int nonceDander;
   protected byte weapon;
   /**
    * When set, a dead non-player stays hidden for flashTime ticks in roleDieUpdate before clear()
    * and a possible respawn; when not set it is cleared on the first tick after its death
    * finishes.
    */
   protected boolean canFlash;
   private final int flashTime=20;
   /**
    * Counts from 0 (reset by initDieInfo) up to flashTime; the tick on which it has reached 20 is
    * the one that clears the actor.
    */
   private int currentFlashTime;
   protected byte currentPlayerType;
   /**
    * Passed with isPlayer to logic.role's area attacks and to the dead dialog so those calls can
    * tell which container slot the actor occupies.
    */
   protected short containerIndex;
   /**
    * Chooses the death sequence in roleDieUpdate: 0 blinks for deadFushTime ticks, 1 and 2 play
    * order 7, 3 counts down deadLeaveTime and then bursts, and 4 runs four effect bursts around
    * the special dead animation.
    */
   protected byte currentDeadType;
   /**
    * Counts type-0 death ticks up to deadFushTime; its parity toggles isDrawSprite, so with the
    * default 10 the sprite blinks on odd counts and is hidden on even ones.
    */
   private int deadFushCounter;
   private int deadFushTime=10;
   /**
    * Set by actionUpdate when the order-6 animation ends for a death type other than 3;
    * roleDieUpdate does nothing until it is true.
    */
   protected boolean isInDeadState;
   protected boolean isHaveStartDialog;
   protected byte startDialogIndex;
   protected boolean isHaveDeadDialog;
   protected byte deadDialogIndex;
   protected boolean isBoss;
   protected boolean isCopyRole;
   protected boolean isTeachEnemy;
   protected boolean isLimitRole2;
   protected byte currentSkillName;
   /**
    * While true, drawModule swaps one image for the last image of the set when currentPlayerType
    * is 0; changeBodyLoopUpdate clears it after changeBodyTime unpaused ticks or on death.
    */
   protected boolean isChangeBody;
   /**
    * actionUpdate resets this to 0 whenever z is at or below 0; while it is nonzero and z is not
    * 0, drawActor draws skillChangeImage in place of the frame modules.
    */
   protected byte changeSkillState;
   /**
    * For actors that logic.role.boxTypeCanChange accepts, setOrder uses this as the action index
    * of orders 0 and 3 instead of index 0.
    */
   protected byte currentBoxBodyState;
   protected byte maxBoxBodyState=1;
   /**
    * While true, limitCopyUpdate holds order 10 and slides the actor limitCopyMoveStep per tick
    * for limitCopyLoop ticks, and setCollidedArea clears cAble.
    */
   protected boolean isLimitCopying;
   protected GameAI ai;
   protected int limitCopyLoop;
   protected int changeBodyLoop;
   /**
    * Default length of the transform in ticks; setPlayerSkillOrder replaces it with
    * logic.getCurrentSkillAttackTime3() when the player starts skill 2.
    */
   protected int changeBodyTime=100;
   protected GameLogic logic;
   protected boolean isPlayer;
   protected boolean isDead;
   protected int currentCopterPhaseLoop;
   protected int currentCopterPhaseTime;
   protected byte currentCopterPhase;
   protected byte copterUseType;
   /**
    * Read as (phase, time) pairs: entry 2i is the phase type (0, 1 or 2) and entry 2i+1 its length
    * in ticks, which only phase 1 checks.
    */
   protected int[] copterAllPhase;
   protected byte copterAllPhaseIndex;
   /**
    * Decides whether closeCopter clears logic.role.currentInCopterSkill and which side byte (0 or
    * 2) the copter's bomb area attack passes.
    */
   protected boolean currentCopterIsPlayer;
   /**
    * Index in currentAttackArray where the next order-2 combo resumes; addDoubleHit raises it once
    * per connected attack and wraps it at the array length.
    */
   protected byte doubleHit;
   /**
    * Counts up to 10 ticks spent in orders 0 or 1 while a combo is open; reaching 10 drops the
    * combo so the next attack starts again from entry 0.
    */
   protected byte doubleHitLoop;
   /**
    * Marks that the current combo attack has already been counted by addDoubleHit, so further
    * calls for the same attack do not raise doubleHit again.
    */
   protected boolean doubleHitEnd;
   protected boolean doubleHitting;
   protected int currentGearStartLoop;
   protected int currentGearRunTime;
   protected int currentGearCDTime;
   protected int limitCopyMoveStep;
   protected int limitRole2StandTime;
   protected offensiveSprite[] wave;
   /**
    * Cooldown ticks loaded into currentGearCDTime after each run; gearUpdate counts it down before
    * an automatic gear may fire again.
    */
   protected int gearCDTime;
   /**
    * Run budget: a negative value means unlimited runs, otherwise gearUpdate stops firing once
    * currentGearRunTime reaches it and body 6 removes itself.
    */
   protected int gearRunTime;
   /**
    * Ticks gearUpdate waits before gearStarting turns true; until then neither cooldown nor
    * automatic runs advance.
    */
   protected int gearStartLoop;
   protected int gearMoveSpeed;
   /**
    * Half the travel of a body-24 gear: it moves from initX1 to initX1 plus or minus this distance
    * and back, and setCollidedArea widens cl..cr to cover the whole path.
    */
   protected int gearMoveSpace;
   protected int gearHit1;
   protected int gearHit2=1;
   /**
    * Number of bombs a body-6 gear scatters over the screen per run in setGearRun.
    */
   protected int gearFallBomb=5;
   protected byte currentSkillMoveTime;
   /**
    * Number of dashes in the player's skill 0; playerSkillMoveUpdate flips face after each dash
    * and sets it to 0 when the last dash ends.
    */
   protected byte skillMoveTime=3;
   protected boolean faceAuto;
   protected boolean gearStarting;
   protected boolean gearDoRunning;
   /**
    * Distance kept from the screen edge at the end of the final dash; 645 in playerSkillMoveUpdate
    * equals 800 minus this 155.
    */
   private final short skillMoveSpace=155;
   protected boolean gearInitFace;
   protected boolean gearIsRunAuto;
   protected boolean gearIsTouchUse;
   /**
    * enemyContainer slot whose gearDoRunning flag gearIsDoRunning reads and whose setGearRun
    * setGearRunCommand calls; out-of-range values make both do nothing.
    */
   protected short gearRunContainerIndex;
   /**
    * Used twice: as the resting x a body-24 gear returns to, and as the player's walking step per
    * tick in playerMove (v_x becomes plus or minus initX1).
    */
   protected int initX1;
   /**
    * The player's walking step per tick on y in playerMove.
    */
   protected int initY1;
   protected int initX2;
   protected int initY2;
   private boolean isSetDeadAction;
   private boolean isDeadFallItem;
   /**
    * Countdown for death type 3; drawBaoZhaBoxTime shows it divided by 10 above bodies 20 and 21
    * while they lie in order 6, so 35 displays as 3.
    */
   protected int deadLeaveTime;
   protected boolean isDeadAllOver;
   protected byte poisoningBufferFrame;
   protected byte poisoningBufferFrameIndex;
   private byte inDeadType;
   private int inDeadTime;
   private boolean drawSpecialDead;
   protected byte specialDeadFrame;
   protected byte specialDeadFrameIndex;
   protected boolean isByMotoBike;
   private byte moveSootFrame;
   private byte moveSootFrameIndex;
   private boolean isDrawMoveSoot;
   protected byte jiQiFrame;
   protected byte jiQiFrameIndex;
   /**
    * Holds the image chosen for one module draw so the weapon swap can replace it; drawModule sets
    * it back to null afterwards.
    */
   private Image tempImage;
   /**
    * 0 means no horizontal input, 3 moves left (face false, negative v_x) and 4 moves right;
    * values at or below 0 stop walking at once.
    */
   protected byte playerMoveXCommand;
   /**
    * 0 means no vertical input, 1 gives a negative v_y and 2 a positive one.
    */
   protected byte playerMoveYCommand;
   /**
    * Value of logic.canvas.c.getX(x) recorded when each dash starts; it decides whether the final
    * dash stops skillMoveSpace from the edge.
    */
   private int tempRoleSkillInitX;
   /**
    * Ticks since the current dash began; the distance added per tick grows with its square.
    */
   private short tempRoleSkillMoveLoop;
   /**
    * Set from logic.getCurrentSkillAttackTime2() for skill 1; from 1 upward it replaces the four
    * fixed air hits with that many random ones.
    */
   protected byte airAttackNum;
   /**
    * Flat list of (state, stateIndex) pairs that setCurrentSkillArrayAction plays in turn;
    * currentSkillAttackIndex moves by 2 so it always points at a state entry.
    */
   private byte[] currentSkillAttackArray;
   private byte currentSkillAttackIndex;
   final byte[] feiXingBossStep={80,40,20};
   /**
    * Alpha percentages drawActor alternates on logic.counter while the skill change image is
    * shown: 70 and 50 become 178 and 127 out of 255.
    */
   private byte[] skillChangeImageA={70,50};
   /**
    * Only stores the shared GameLogic; the wave pool stays null until initWave runs, and every
    * shot method returns -1 while it is null.
    */
   public GameRole(GameLogic logic)
   {
      this.logic=logic;
   }
   /**
    * Called by actionUpdate when an order-2 animation has run out. Multi-stage attacks move to
    * their next orderState and call setAttackOrder, which reaches setSkillAction to start the
    * matching animation; stages that wait for guiJiUpdate to land or turn the arc set currentFrame
    * to 0 so their animation loops. When a chain is done, isFinished hands control to the next
    * encoded attack or back to order 0.
    */
   private void attackActionNext()
   {
      boolean isFinished=true;
      if(bodyName==3||bodyName==4)
      {
         // Bodies 3 and 4 attack (1,0) is a leap: state 0 starts it, state 1 loops while the arc
         // runs until guiJiUpdate sets state 2 on landing, and state 2 ends it.
         if(attackType==1&&attackName==0)
         {
            isFinished=false;
            if(orderState==0)
            {
               setOrderState((byte)1);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==1)
            {
               currentFrame=0;
            }
            else if(orderState==2)
            {
               isFinished=true;
            }
         }
      }
      else if(bodyName==5)
      {
         // Body 5 attack (1,0) has two stages and finishes after the second animation.
         if(attackType==1&&attackName==0)
         {
            isFinished=false;
            if(orderState==0)
            {
               setOrderState((byte)1);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==1)
            {
               isFinished=true;
            }
         }
      }
      //player
      else if(bodyName==0)
      {
         //技能1
         if(attackType==1&&attackName==1)
         {
            isFinished=false;
            if(orderState==0)
            {
               // The ground hits come from currentSkillAttackArray, set to four pairs in
               // setSkillAction state 0; with at least one pair the skill plays them in state 1,
               // otherwise it jumps to the launch in state 3.
               if(currentSkillAttackArray!=null
                  &&(currentSkillAttackArray==null||currentSkillAttackArray.length>=2))
               {
                  setOrderState((byte)1);
               }
               else
               {
                  setOrderState((byte)3);
               }
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==1)
            {
               if(currentSkillAttackArray!=null)
               {
                  // Each entry is a pair, so the index steps by 2; with eight entries the pairs
                  // start at 0, 2, 4 and 6 and the index reaches 8 after the fourth hit.
                  currentSkillAttackIndex+=2;
                  if(currentSkillAttackIndex>=currentSkillAttackArray.length)
                  {
                     // Going on to the launch needs isAttacked, which each setAttackOrder clears,
                     // so only a hit during the last pair's animation keeps the skill going; a
                     // miss ends it.
                     if(isAttacked)
                     {
                        setOrderState((byte)2);
                        setAttackOrder(attackType,attackName);
                     }
                     else
                     {
                        isFinished=true;
                     }
                  }
                  else
                  {
                     setAttackOrder(attackType,attackName);
                  }
               }
               else
               {
                  setOrderState((byte)2);
                  setAttackOrder(attackType,attackName);
               }
            }
            else if(orderState==2)
            {
               setOrderState((byte)3);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==3)
            {
               // The launch hit must also connect (isAttacked) for the actor to be thrown into the
               // air in state 4; otherwise the skill ends on the ground.
               if(isAttacked)
               {
                  setOrderState((byte)4);
                  setAttackOrder(attackType,attackName);
               }
               else
               {
                  isFinished=true;
               }
            }
            else if(orderState==4)
            {
               // State 4 loops while guiJiUpdate carries the upward arc set by setSkillAction;
               // once t reaches half of f, guiJiUpdate moves straight to state 5 in mid-air.
               currentFrame=0;
            }
            else if(orderState==5)
            {
               // State 5 plays the air hits (four fixed pairs, or airAttackNum random ones) and
               // then the finishing stages 7, 8 and 9.
               if(currentSkillAttackArray!=null
                  &&(currentSkillAttackArray==null||currentSkillAttackArray.length>=2))
               {
                  setOrderState((byte)6);
               }
               else
               {
                  setOrderState((byte)7);
               }
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==6)
            {
               if(currentSkillAttackArray!=null)
               {
                  currentSkillAttackIndex+=2;
                  if(currentSkillAttackIndex>=currentSkillAttackArray.length)
                  {
                     setOrderState((byte)7);
                     setAttackOrder(attackType,attackName);
                  }
                  else
                  {
                     setAttackOrder(attackType,attackName);
                  }
               }
               else
               {
                  setOrderState((byte)7);
                  setAttackOrder(attackType,attackName);
               }
            }
            else if(orderState==7)
            {
               setOrderState((byte)8);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==8)
            {
               setOrderState((byte)9);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==9)
            {
               // State 9 loops while the drop arc runs; guiJiUpdate sets state 10 when z reaches
               // 0, and state 10 ends the skill.
               currentFrame=0;
            }
            else if(orderState==10)
            {
               isFinished=true;
            }
         }
         else
         //技能0
         if(attackType==1&&attackName==0)
         {
            isFinished=false;
            if(orderState==0)
            {
               // Skill 0 is the dash: state 1 loops while playerSkillMoveUpdate moves the actor
               // and that method switches to state 2 after the last dash; state 2 ends the skill.
               orderState=1;
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==1)
            {
               currentFrame=0;
            }
            else if(orderState==2)
            {
               isFinished=true;
            }
         }
         //技能2
         else if(attackType==1&&attackName==2)
         {
            // Skill 2 has two stages; setWaveStart applies its screen-wide hits during state 1.
            isFinished=false;
            if(orderState==0)
            {
               orderState=1;
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==1)
            {
               isFinished=true;
            }
         }
         //技能3
         else if(attackType==1&&attackName==3)
         {
            // Skill 3 runs 0 and 1 in sequence, plays the pairs from state 2 in state 3, goes
            // through 4 to the falling state 5, which loops until guiJiUpdate lands it in state 6,
            // then plays three more pairs in state 7.
            isFinished=false;
            if(orderState==0)
            {
               setOrderState((byte)1);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==1)
            {
               setOrderState((byte)2);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==2)
            {
               if(currentSkillAttackArray!=null
                  &&(currentSkillAttackArray==null||currentSkillAttackArray.length>=2))
               {
                  setOrderState((byte)3);
               }
               else
               {
                  setOrderState((byte)4);
               }
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==3)
            {
               if(currentSkillAttackArray!=null)
               {
                  currentSkillAttackIndex+=2;
                  if(currentSkillAttackIndex>=currentSkillAttackArray.length)
                  {
                     setOrderState((byte)4);
                     setAttackOrder(attackType,attackName);
                  }
                  else
                  {
                     setAttackOrder(attackType,attackName);
                  }
               }
               else
               {
                  setOrderState((byte)4);
                  setAttackOrder(attackType,attackName);
               }
            }
            else if(orderState==4)
            {
               setOrderState((byte)5);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==5)
            {
               currentFrame=0;
            }
            else if(orderState==6)
            {
               // State 6 checks the three-pair list setSkillAction stored on entering state 6;
               // without it the skill finishes.
               if(currentSkillAttackArray!=null
                  &&(currentSkillAttackArray==null||currentSkillAttackArray.length>=2))
               {
                  setOrderState((byte)7);
               }
               else
               {
                  isFinished=true;
               }
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==7)
            {
               if(currentSkillAttackArray!=null)
               {
                  currentSkillAttackIndex+=2;
                  if(currentSkillAttackIndex>=currentSkillAttackArray.length)
                  {
                     isFinished=true;
                  }
                  else
                  {
                     setAttackOrder(attackType,attackName);
                  }
               }
               else
               {
                  isFinished=true;
               }
            }
         }
         //技能4
         else if(attackType==1&&attackName==4)
         {
            // Skill 4 state 0 loops during the fall begun in setSkillAction; guiJiUpdate sets
            // state 1 on landing, then 2 plays and ends the skill.
            isFinished=false;
            if(orderState==0)
            {
               currentFrame=0;
            }
            else if(orderState==1)
            {
               setOrderState((byte)2);
               setAttackOrder(attackType,attackName);
            }
            else if(orderState==2)
            {
               isFinished=true;
            }
         }
      }
      // A finished chain moves an actor with ai to the next entry of currentAttackArray and falls
      // back to order 0 after the last one; an actor without ai or without a list returns to order
      // 0.
      if(isFinished==true)
      {
         if(ai!=null)
         {
            if(currentAttackArray!=null)
            {
               currentAttackIndex++;
               if(currentAttackIndex<currentAttackArray.length)
               {
                  setCurrentArrayAttack();
               }
               else
               {
                  setOrder((byte)0);
               }
            }
            else
            {
               setOrder((byte)0);
            }
         }
         else
         {
            setOrder((byte)0);
         }
      }
   }
   /**
    * Counts changeBodyLoop once per unpaused tick while transformed; at changeBodyTime (100 by
    * default) or on death it clears the flag and the counter.
    */
   private void changeBodyLoopUpdate()
   {
      if(!framePause)
      {
         if(isChangeBody())
         {
            if(!isDead&&changeBodyLoop<changeBodyTime)
            {
               changeBodyLoop++;
            }
            else
            {
               changeBodyLoop=0;
               isChangeBody=false;
            }
         }
      }
   }
   /**
    * Called from setOrder(0); it resets the combo only when the current attack has not registered
    * (doubleHitEnd false), so a combo whose last hit landed keeps doubleHit for resuming.
    */
   private void clearDoubleHit()
   {
      if(doubleHitting&&!doubleHitEnd)
      {
         doubleHitting=false;
         doubleHitEnd=false;
         doubleHit=0;
         doubleHitLoop=0;
      }
   }
   /**
    * Body-13 copter script. Phase 0 slides in from the screen edge, phase 1 hovers and attacks for
    * currentCopterPhaseTime ticks, phase 2 flies off until it leaves the screen, and each phase
    * ends through setCopterNextPhase.
    */
   private void copterPhaseRunUpdate()
   {
      switch(currentCopterPhase)
      {
         case 0:
            if(face)
            {
               x=logic.canvas.c.CameraX+80;
               // Facing right, loops 0 to 4 place x at CameraX plus 20, 40, 60, 80, 90 with z at
               // initZ plus 30, 20, 10, 0, -10, so the copter sweeps in and dips; later loops
               // settle at 80 and initZ.
               if(currentCopterPhaseLoop==0)
               {
                  x=logic.canvas.c.CameraX+20;
                  z=initZ+30;
               }
               else if(currentCopterPhaseLoop==1)
               {
                  x=logic.canvas.c.CameraX+40;
                  z=initZ+20;
               }
               else if(currentCopterPhaseLoop==2)
               {
                  x=logic.canvas.c.CameraX+60;
                  z=initZ+10;
               }
               else if(currentCopterPhaseLoop==3)
               {
                  x=logic.canvas.c.CameraX+80;
                  z=initZ;
               }
               else if(currentCopterPhaseLoop==4)
               {
                  x=logic.canvas.c.CameraX+90;
                  z=initZ-10;
               }
               else
               {
                  x=logic.canvas.c.CameraX+80;
                  z=initZ;
               }
            }
            else
            {
               // Facing left mirrors the same offsets from CameraX+CameraW.
               x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-80;
               if(currentCopterPhaseLoop==0)
               {
                  x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-20;
                  z=initZ+30;
               }
               else if(currentCopterPhaseLoop==1)
               {
                  x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-40;
                  z=initZ+20;
               }
               else if(currentCopterPhaseLoop==2)
               {
                  x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-60;
                  z=initZ+10;
               }
               else if(currentCopterPhaseLoop==3)
               {
                  x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-80;
                  z=initZ;
               }
               else if(currentCopterPhaseLoop==4)
               {
                  x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-90;
                  z=initZ-10;
               }
               else
               {
                  x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-80;
                  z=initZ;
               }
            }
            // Keeps order 0 while sliding in, so no attack or walk animation overrides the
            // scripted position.
            if(order!=0)
            {
               setOrder((byte)0);
            }
            // The slide takes eight ticks, loops 0 to 7, because the counter is tested before the
            // increment at the end of this method.
            if(currentCopterPhaseLoop>=7)
            {
               setCopterNextPhase();
            }
            break;
         case 1:
            if(face)
            {
               x=logic.canvas.c.CameraX+80;
            }
            else
            {
               x=logic.canvas.c.CameraX+logic.canvas.c.CameraW-80;
            }
            z=initZ;
            // Re-issues attack (0,0) whenever the attack animation has ended and order left 2, so
            // the hover keeps shooting for the whole phase.
            if(order!=2)
            {
               setAttackOrder((byte)0,(byte)0);
            }
            if(currentCopterPhaseLoop>=currentCopterPhaseTime)
            {
               setCopterNextPhase();
            }
            break;
         case 2:
            // Phase 2 uses the move order; moveCount then adds v_x, set to 50 by setCopterPhase,
            // in the facing direction each frame.
            if(order!=1)
            {
               setOrder((byte)1);
            }
            if(face)
            {
               // Facing right the phase ends once cl reaches CameraX+CameraW; facing left once cr
               // falls to CameraX.
               if(cl>=logic.canvas.c.CameraX+logic.canvas.c.CameraW)
               {
                  setCopterNextPhase();
               }
            }
            else
            {
               if(cr<=logic.canvas.c.CameraX)
               {
                  setCopterNextPhase();
               }
            }
            break;
      }
      // setCopterPhase zeroes the counter before this increment, so a phase entered here starts
      // its next tick at loop 1.
      currentCopterPhaseLoop++;
   }
   /**
    * Only a used, unpaused body-13 actor follows the copter script.
    */
   private void copterRunUpdate()
   {
      if(isUsed&&!framePause)
      {
         if(bodyName==13)
         {
            copterPhaseRunUpdate();
         }
      }
   }
   /**
    * Keeps a combo open for 10 ticks of orders 0 or 1 after an attack; time spent in order 2 does
    * not count, and after the window the combo resets to its first entry.
    */
   private void doubleHitLoopUpdate()
   {
      if(!framePause)
      {
         if(doubleHitting)
         {
            if(order==0||order==1)
            {
               if(doubleHitLoop<10)
               {
                  doubleHitLoop++;
               }
               else
               {
                  doubleHitting=false;
                  doubleHitEnd=false;
                  doubleHit=0;
                  doubleHitLoop=0;
               }
            }
         }
      }
   }
   /**
    * Bodies 20 and 21 lying in order 6 show deadLeaveTime/10 centred over cl..cr, 5 above ct.
    */
   private void drawBaoZhaBoxTime()
   {
      if(bodyName==21||bodyName==20)
      {
         if(isDead)
         {
            if(order==6)
            {
               logic.canvas.drawInterfaceNums((byte)3,deadLeaveTime/10,
                  logic.canvas.c.getX(cl+(cr-cl)/2),
                  logic.canvas.c.getY(ct-5),
                  33);
            }
         }
      }
   }
   /**
    * Draws the charge effect centred between cl and cr at ct-z while isPlayerJiQi holds.
    */
   private void drawJiQiAction()
   {
      if(isPlayerJiQi())
      {
         logic.canvas.drawJiQiAction(cl+Math.abs(cr-cl)/2,ct-z,jiQiFrameIndex);
      }
   }
   /**
    * Draws the motorbike soot at cl when facing right and at cr when facing left, with the first
    * flag following face.
    */
   private void drawMoveSoot()
   {
      if(isUsed&&isDrawSprite)
      {
         if(isDrawMoveSoot)
         {
            if(face)
            {
               logic.canvas.drawArrayFrame
               (
                  logic.canvas.effectImages,
                  logic.canvas.effectModules,
                  logic.canvas.effectFrames,
                  cl,
                  y,
                  moveSootFrameIndex,
                  true,
                  true,
                  false
               );
            }
            else
            {
               logic.canvas.drawArrayFrame
               (
                  logic.canvas.effectImages,
                  logic.canvas.effectModules,
                  logic.canvas.effectFrames,
                  cr,
                  y,
                  moveSootFrameIndex,
                  false,
                  true,
                  false
               );
            }
         }
      }
   }
   /**
    * Draws the special death animation at x, y-z using the frame picked by
    * specialDeadActionUpdate.
    */
   private void drawSpecialDeadAction()
   {
      if(drawSpecialDead)
      {
         logic.canvas.drawSpecialDeadAction(x,y-z,specialDeadFrameIndex,face);
      }
   }
   /**
    * Gear counterpart of actionUpdate: it applies the frame's x and z offsets and then calls
    * gearMoveCount in place of moveCount, guiJiUpdate and setWaveStart. When the animation runs
    * out during a run, bodies 24 and 25 restart action 6 without leaving order 2 so gearMoveCount
    * keeps moving them; other gears return to order 0 and stop running. The recursive call shows
    * the first frame of the new animation in the same tick.
    */
   private void gearActionUpdate()
   {
      if(!framePause)
      {
         if(isUsed)
         {
            if(currentFrame<action[currentState][currentStateIndex].length)
            {
               framesIndex=action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
               if(action[currentState][currentStateIndex][currentFrame].length>=2)
               {
                  if(face)
                  {
                     x=x+action[currentState][currentStateIndex][currentFrame][1];
                  }
                  else
                  {
                     x=x-action[currentState][currentStateIndex][currentFrame][1];
                  }
               }
               if(action[currentState][currentStateIndex][currentFrame].length>=3)
               {
                  z=z-action[currentState][currentStateIndex][currentFrame][2];
               }
               currentFrame++;
               gearMoveCount();
            }
            else
            {
               if(order==2)
               {
                  switch(bodyName)
                  {
                     case 24:
                     case 25:
                        setAction((byte)6);
                        break;
                     default:
                        setOrder((byte)0);
                        gearDoRunning=false;
                        break;
                  }
               }
               else
               {
                  setOrder((byte)0);
               }
               gearActionUpdate();
            }
         }
      }
   }
   /**
    * Moves a running gear once per animation frame while it is in order 2; it ends the run itself
    * by setting order 0 and clearing gearDoRunning.
    */
   private void gearMoveCount()
   {
      if(gearDoRunning)
      {
         if(order==2)
         {
            switch(bodyName)
            {
               //来回平移
               case 24:
                  // Worked case: initX1 500, gearMoveSpace 120, gearMoveSpeed 50, gearInitFace
                  // true gives x 550, 600, 620 (clamped), a turn with attack (0,0), then 570, 520,
                  // 500 (clamped) and the stop on the next step.
                  if(orderState==0)
                  {
                     face=gearInitFace;
                     if(face)
                     {
                        if(x>=initX1+gearMoveSpace)
                        {
                           x=initX1+gearMoveSpace;
                           face=!gearInitFace;
                           // setAttack resets orderState to 0, so orderState is set to 1 after it;
                           // in the other order the gear would repeat the outward leg.
                           setAttack((byte)0,(byte)0);
                           orderState=1;
                        }
                        else
                        {
                           x+=gearMoveSpeed;
                           if(x>initX1+gearMoveSpace)
                           {
                              x=initX1+gearMoveSpace;
                           }
                        }
                     }
                     else
                     {
                        if(x<=initX1-gearMoveSpace)
                        {
                           x=initX1-gearMoveSpace;
                           face=!gearInitFace;
                           setAttack((byte)0,(byte)0);
                           orderState=1;
                        }
                        else
                        {
                           x-=gearMoveSpeed;
                           if(x<initX1-gearMoveSpace)
                           {
                              x=initX1-gearMoveSpace;
                           }
                        }
                     }
                  }
                  else
                  {
                     face=!gearInitFace;
                     if(face)
                     {
                        if(x>=initX1)
                        {
                           x=initX1;
                           face=gearInitFace;
                           setOrder((byte)0);
                           gearDoRunning=false;
                        }
                        else
                        {
                           x+=gearMoveSpeed;
                           if(x>initX1)
                           {
                              x=initX1;
                           }
                        }
                     }
                     else
                     {
                        if(x<=initX1)
                        {
                           x=initX1;
                           face=gearInitFace;
                           setOrder((byte)0);
                           gearDoRunning=false;
                        }
                        else
                        {
                           x-=gearMoveSpeed;
                           if(x<initX1)
                           {
                              x=initX1;
                           }
                        }
                     }
                  }
                  break;
               //落下、停留、再升起
               case 25:
                  if(orderState==0)
                  {
                     // The fall step grows by 5 each tick: from z 300 it goes 240, 175, 105, 30,
                     // then below 0, which is clamped to 0 and shakes the screen.
                     z-=orderLoop*5+60;
                     orderLoop++;
                     if(z<=0)
                     {
                        z=0;
                        orderState=1;
                        orderLoop=0;
                        logic.canvas.c.setCameraJarringY(10);
                     }
                  }
                  else if(orderState==1)
                  {
                     // Rests on the ground for six ticks (orderLoop 0 to 5) before rising.
                     if(orderLoop>=5)
                     {
                        orderLoop=0;
                        orderState=2;
                     }
                     else
                     {
                        orderLoop++;
                     }
                  }
                  else
                  {
                     // Rises with steps of 70, 75, 80 and so on until logic.canvas.c.getY(y)-z
                     // drops below 0, then hides and ends the run.
                     z+=orderLoop*5+70;
                     orderLoop++;
                     if(logic.canvas.c.getY(y)-z<0)
                     {
                        orderLoop=0;
                        isDrawSprite=false;
                        setOrder((byte)0);
                        gearDoRunning=false;
                     }
                  }
                  break;
            }
         }
      }
   }
   /**
    * Waits gearStartLoop ticks, then counts the cooldown down while the linked gear is idle; an
    * automatic gear fires setGearRunCommand when the cooldown is 0 and its run budget allows, for
    * example three runs when gearRunTime is 3.
    */
   private void gearUpdate()
   {
      if(isUsed&&!framePause)
      {
         if(!gearStarting)
         {
            if(currentGearStartLoop<gearStartLoop)
            {
               currentGearStartLoop++;
            }
            else
            {
               currentGearStartLoop=gearStartLoop;
               gearStarting=true;
            }
         }
         if(gearStarting)
         {
            if(!gearIsDoRunning())
            {
               if(currentGearCDTime>0)
               {
                  currentGearCDTime--;
               }
               else
               {
                  currentGearCDTime=0;
               }
               if(gearIsRunAuto)
               {
                  if(currentGearCDTime<=0)
                  {
                     if(gearRunTime<0||(gearRunTime>=0&&currentGearRunTime<gearRunTime))
                     {
                        setGearRunCommand();
                     }
                  }
               }
            }
         }
      }
   }
   /**
    * Moves an actor along the arc set by setPaoWuXian, one step per animation frame from
    * actionUpdate, and turns landings into the next order or attack stage.
    */
   private void guiJiUpdate()
   {
      if(isRunPaoWuXian)
      {
         t++;
         // The horizontal step is attackSpace/f in integer maths: attackSpace 200 over f 10 gives
         // 20 per step, so rate1 is 20t.
         int rate1=t*(attackSpace/f);
         // runFace true moves the way the actor faces; false moves the other way, as for a
         // knock-back.
         if(runFace)
         {
            if(face)
            {
               x+=attackSpace/f;
            }
            else
            {
               x-=attackSpace/f;
            }
         }
         else
         {
            if(face)
            {
               x-=attackSpace/f;
            }
            else
            {
               x+=attackSpace/f;
            }
         }
         if(attackY!=0)
         {
            if(attackY>0)
            {
               y+=Math.abs(attackY)/f;
            }
            else
            {
               y-=Math.abs(attackY)/f;
            }
         }
         // attackSpace 0 (setPaoWuXian sets it when s is below f) uses a time-based curve: up to
         // the top at half of f, then a steeper fall. Worked with attackH 100 and f 12 starting at
         // t 5: z is 97, 97, 65, 23, then -25, which is clamped to 0.
         int frame2=f>>1;
         if(attackSpace==0)
         {
            if(t<frame2)
            {
               z=noteZ+attackH*2*t/frame2-attackH*t*t/(frame2*frame2);
            }
            else
            {
               if(t>frame2)
               {
                  int rate2=t-frame2;
                  z=noteZ+attackH-(attackH*2*rate2/frame2+attackH*rate2*rate2/(frame2*frame2));
               }
            }
         }
         else
         {
            // Arc of height attackH over attackSpace: with attackSpace 200, f 10 and attackH 80, t
            // 5 gives rate1 100 and z noteZ+80, the top, and t 10 gives noteZ again.
            z=noteZ+attackH*4*rate1/attackSpace-attackH*4*rate1*rate1/(attackSpace*attackSpace);
         }
         if(order==4)
         {
            // When runPaoWuAction is false (the setPaoWuXian default) the frame index is pulled
            // back during the rising half so the pose holds.
            if(runPaoWuAction)
            {
               if(currentFrame>=action[currentState][currentStateIndex].length)
               {
                  currentFrame=0;
               }
            }
            else if(t<f>>1)
            {
               currentFrame--;
            }
            // Landing from order 4 starts order 5 and shows its first frame at once.
            if(z<=0)
            {
               isRunPaoWuXian=false;
               z=0;
               setOrder((byte)5);
               actionUpdate();
            }
         }
         //攻击
         else if(order==2)
         {
            // Bodies 3 and 4 landing from their leap switch to state 2, spawn ground-burst effects
            // and shake the screen.
            if((bodyName==3||bodyName==4)&&attackType==1&&attackName==0)
            {
               if(z<=0)
               {
                  isRunPaoWuXian=false;
                  z=0;
                  orderState=2;
                  setAttackOrder(attackType,attackName);
                  actionUpdate();
                  logic.canvas.makeEffectAction(0,0,0,x,y-z,y-20-1);
                  logic.canvas.makeEffectAction(0,0,1,x,y-z,y-20-1);
                  logic.canvas.c.setCameraJarringY(10);
               }
            }
            //player
            else if(bodyName==0)
            {
               //技能1
               if(attackType==1&&attackName==1)
               {
                  // Skill 1 turns to the air hits at the top of the arc (t reaches half of f)
                  // without landing, so z stays where the launch left it.
                  if(orderState==4&&t>=f>>1)
                  {
                     isRunPaoWuXian=false;
                     orderState=5;
                     setAttackOrder(attackType,attackName);
                     actionUpdate();
                  }
                  else if(orderState==9&&z<=0)
                  {
                     isRunPaoWuXian=false;
                     z=0;
                     orderState=10;
                     setAttackOrder(attackType,attackName);
                     actionUpdate();
                  }
               }
               //技能3
               else if(attackType==1&&attackName==3)
               {
                  if(orderState==5)
                  {
                     if(z<=0)
                     {
                        isRunPaoWuXian=false;
                        z=0;
                        orderState=6;
                        setAttackOrder(attackType,attackName);
                        actionUpdate();
                     }
                  }
               }
               //技能4
               else if(attackType==1&&attackName==4)
               {
                  if(orderState==0)
                  {
                     if(z<=0)
                     {
                        isRunPaoWuXian=false;
                        z=0;
                        orderState=1;
                        setAttackOrder(attackType,attackName);
                        actionUpdate();
                     }
                  }
               }
            }
         }
         // Any arc ends at ground level: z never stays below 0 once this step is done.
         if(z<=0)
         {
            isRunPaoWuXian=false;
            z=0;
         }
      }
   }
   /**
    * True for the charging stages that show the charge effect: skill 0 state 0, skill 1 states 0,
    * 2 and 7, skill 2 state 0 and skill 3 states 0 and 4, and only for a drawn body-0 actor in
    * order 2.
    */
   private boolean isPlayerJiQi()
   {
      if(bodyName==0&&isDrawSprite&&order==2&&attackType==1)
      {
         switch(attackName)
         {
            case 0:
               if(orderState==0)
               {
                  return true;
               }
               break;
            case 1:
               if(orderState==0
                  ||orderState==2
                  ||orderState==7)
               {
                  return true;
               }
               break;
            case 2:
               if(orderState==0)
               {
                  return true;
               }
               break;
            case 3:
               if(orderState==0
                  ||orderState==4)
               {
                  return true;
               }
               break;
         }
      }
      return false;
   }
   /**
    * Loops the charge frame list from logic.canvas.jiQiAction, wrapping to entry 0 after the last.
    */
   private void jiQiActionUpdate()
   {
      if(isPlayerJiQi())
      {
         if(jiQiFrame<logic.canvas.jiQiAction.length)
         {
            jiQiFrameIndex=logic.canvas.jiQiAction[jiQiFrame];
            jiQiFrame++;
         }
         else
         {
            jiQiFrame=0;
            jiQiFrameIndex=logic.canvas.jiQiAction[jiQiFrame];
            jiQiFrame++;
         }
      }
   }
   /**
    * While copying, forces order 10, whose animation actionUpdate loops, and slides
    * limitCopyMoveStep per tick for limitCopyLoop ticks before going back to order 0.
    */
   private void limitCopyUpdate()
   {
      if(isUsed&&!framePause)
      {
         if(!isDead)
         {
            if(isDrawSprite)
            {
               if(isLimitCopying)
               {
                  if(order!=10)
                  {
                     setOrder((byte)10);
                     actionUpdate();
                  }
                  if(limitCopyLoop>0)
                  {
                     --limitCopyLoop;
                     if(face)
                     {
                        x=x+limitCopyMoveStep;
                     }
                     else
                     {
                        x=x-limitCopyMoveStep;
                     }
                     setA();
                     setC();
                  }
                  else
                  {
                     limitCopyLoop=0;
                     isLimitCopying=false;
                     setOrder((byte)0);
                     actionUpdate();
                  }
               }
            }
         }
      }
   }
   /**
    * An idle limited actor counts limitRole2StandTime down; at 0 it switches to order 9, and when
    * that animation ends actionUpdate marks the actor dead and unused.
    */
   private void limitRole2Update()
   {
      if(isUsed&&!framePause)
      {
         if(!isDead)
         {
            if(isDrawSprite)
            {
               if(isLimitRole2)
               {
                  if(order==0)
                  {
                     if(limitRole2StandTime>0)
                     {
                        --limitRole2StandTime;
                     }
                     else
                     {
                        limitRole2StandTime=0;
                        if(order!=9)
                        {
                           setOrder((byte)9);
                           actionUpdate();
                        }
                     }
                  }
               }
            }
         }
      }
   }
   /**
    * Motorbike steering on x: no input halves v_x each tick (12, 6, 3, 1, 0), and the opposite
    * direction halves it until it reaches 0 before accelerating by currentMotoBikeAcceleration up
    * to currentMotoBikeMaxSpeed.
    */
   private void motoMoveX()
   {
      switch(playerMoveXCommand)
      {
         case 0:
            v_x=v_x/2;
            break;
         default:
            break;
         case 3:
            if(v_x<=0)
            {
               face=false;
               v_x=v_x-logic.role.playerMoto.currentMotoBikeAcceleration;
               if(Math.abs(v_x)>logic.role.playerMoto.currentMotoBikeMaxSpeed)
               {
                  v_x=-logic.role.playerMoto.currentMotoBikeMaxSpeed;
               }
            }
            else
            {
               v_x=v_x/2;
            }
            break;
         case 4:
            if(v_x>=0)
            {
               face=true;
               v_x=v_x+logic.role.playerMoto.currentMotoBikeAcceleration;
               if(Math.abs(v_x)>logic.role.playerMoto.currentMotoBikeMaxSpeed)
               {
                  v_x=logic.role.playerMoto.currentMotoBikeMaxSpeed;
               }
            }
            else
            {
               v_x=v_x/2;
            }
            break;
      }
   }
   /**
    * Same scheme on y with half the acceleration and half the top speed, both in integer division.
    */
   private void motoMoveY()
   {
      switch(playerMoveYCommand)
      {
         case 0:
            v_y=v_y/2;
            break;
         case 1:
            if(v_y<=0)
            {
               v_y=v_y-logic.role.playerMoto.currentMotoBikeAcceleration/2;
               if(Math.abs(v_y)>logic.role.playerMoto.currentMotoBikeMaxSpeed/2)
               {
                  v_y=-logic.role.playerMoto.currentMotoBikeMaxSpeed/2;
               }
            }
            else
            {
               v_y=v_y/2;
            }
            break;
         case 2:
            if(v_y>=0)
            {
               v_y=v_y+logic.role.playerMoto.currentMotoBikeAcceleration/2;
               if(Math.abs(v_y)>logic.role.playerMoto.currentMotoBikeMaxSpeed/2)
               {
                  v_y=logic.role.playerMoto.currentMotoBikeMaxSpeed/2;
               }
            }
            else
            {
               v_y=v_y/2;
            }
            break;
      }
   }
   /**
    * For order 1 it runs the AI step, moves the actor, then lets the AI plan its path; otherwise
    * it only handles the pause release during the player's skill 0.
    */
   private void moveCount()
   {
      if(order==1)
      {
         if(ai!=null)
         {
            ai.run();
         }
         if(isPlayer)
         {
            playerMove();
         }
         else
         {
            if(face)
            {
               x=x+v_x;
            }
            else
            {
               x=x-v_x;
            }
            y=y+v_y;
         }
         if(ai!=null)
         {
            ai.attackFindWayMath();
         }
      }
      else
      {
         switch(bodyName)
         {
            case 0:
               if(order==2)
               {
                  if(attackType==1&&attackName==0)
                  {
                     if(orderState==1)
                     {
                        playerSkillMoveUpdate();
                     }
                     else if(orderState==2)
                     {
                        // At frame 3 of the dash's end stage, an acting player clears framePause
                        // on every used enemy, and an enemy clears it on the player.
                        if(currentFrame==3)
                        {
                           if(isPlayer)
                           {
                              if(logic.role.enemyContainer!=null)
                              {
                                 for(short i=0;i<logic.role.enemyContainer.length;++i)
                                 {
                                    if(logic.role.enemyContainer[i]!=null)
                                    {
                                       if(logic.role.enemyContainer[i].isUsed)
                                       {
                                          logic.role.enemyContainer[i].framePause=false;
                                       }
                                    }
                                 }
                              }
                           }
                           else
                           {
                              if(logic.role.player!=null)
                              {
                                 if(logic.role.player.isUsed)
                                 {
                                    logic.role.player.framePause=false;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
               break;
         }
      }
   }
   /**
    * Soot shows only while a drawn actor moves on the motorbike; the frame index comes from
    * logic.canvas.effectAction[1].
    */
   private void moveSootUpdate()
   {
      isDrawMoveSoot=false;
      if(order==1&&isDrawSprite&&isByMotoBike)
      {
         isDrawMoveSoot=true;
      }
      if(isDrawMoveSoot)
      {
         if(!framePause)
         {
            if(moveSootFrame<logic.canvas.effectAction[1].length)
            {
               moveSootFrameIndex=logic.canvas.effectAction[1][moveSootFrame];
               moveSootFrame++;
            }
            else
            {
               moveSootFrame=0;
               moveSootFrameIndex=logic.canvas.effectAction[1][moveSootFrame];
            }
         }
      }
   }
   /**
    * Walking sets fixed speeds from initX1 and initY1 and plays step sounds at frames 2 and 5;
    * riding eases speed through motoMoveX and motoMoveY.
    */
   private void playerMove()
   {
      if(isByMotoBike)
      {
         motoMoveX();
         motoMoveY();
      }
      else
      {
         //左右移动
         if(playerMoveXCommand<=0)
         {
            v_x=0;
         }
         else if(playerMoveXCommand==3)
         {
            face=false;
            v_x=-initX1;
         }
         else if(playerMoveXCommand==4)
         {
            face=true;
            v_x=initX1;
         }
         //上下移动
         if(playerMoveYCommand<=0)
         {
            v_y=0;
         }
         else if(playerMoveYCommand==1)
         {
            v_y=-initY1;
         }
         else if(playerMoveYCommand==2)
         {
            v_y=initY1;
         }
         //脚步音效
         if(currentFrame==2)
         {
            logic.playPoolMusic((byte)19);
         }
         else if(currentFrame==5)
         {
            logic.playPoolMusic((byte)20);
         }
      }
      // With no input and zero speed the player returns to order 0 at once; on the motorbike that
      // happens only after halving has brought both speeds to 0.
      if(playerMoveXCommand==0&&playerMoveYCommand==0&&v_x==0&&v_y==0)
      {
         v_x=0;
         v_y=0;
         setOrder((byte)0);
         actionUpdate();
      }
      else
      {
         x=x+v_x;
         y=y+v_y;
      }
   }
   /**
    * Moves the player during a skill-0 dash. The step per tick is loop squared times a factor of 7
    * plus the dash number, capped at 11, so the first dash moves 7, 28, 63 and so on. A dash ends
    * once the screen-relative x passes 900 (or -100 facing left), or on the final dash
    * skillMoveSpace from the edge.
    */
   private void playerSkillMoveUpdate()
   {
      boolean isFinished=false;
      ++tempRoleSkillMoveLoop;
      byte baseDashFactor=(byte)(Math.abs(currentSkillMoveTime)+7);
      byte dashFactor=baseDashFactor>11?11:baseDashFactor;
      int moveSpace=tempRoleSkillMoveLoop*dashFactor*tempRoleSkillMoveLoop;
      if(face)
      {
         //最后一次冲刺时停在距屏幕边缘 skillMoveSpace 处
         boolean stopAtSpace=false;
         if(currentSkillMoveTime>=skillMoveTime-1)
         {
            if(tempRoleSkillInitX<645)
            {
               stopAtSpace=true;
            }
         }
         x=x+Math.abs(moveSpace);
         int relativeCameraX=logic.canvas.c.getX(x);
         if(stopAtSpace)
         {
            if(relativeCameraX>=645)
            {
               x=logic.canvas.c.CameraX+800-skillMoveSpace;
               isFinished=true;
            }
         }
         else
         {
            if(relativeCameraX>=900)
            {
               x=logic.canvas.c.CameraX+800;
               isFinished=true;
            }
         }
      }
      else
      {
         boolean stopAtSpace=false;
         if(currentSkillMoveTime>=skillMoveTime-1)
         {
            if(tempRoleSkillInitX>skillMoveSpace)
            {
               stopAtSpace=true;
            }
         }
         x=x-Math.abs(moveSpace);
         int relativeCameraX=logic.canvas.c.getX(x);
         if(stopAtSpace)
         {
            if(relativeCameraX<=skillMoveSpace)
            {
               x=logic.canvas.c.CameraX+skillMoveSpace;
               isFinished=true;
            }
         }
         else
         {
            if(relativeCameraX<=-100)
            {
               x=logic.canvas.c.CameraX;
               isFinished=true;
            }
         }
      }
      // Each ended dash flips face and re-enters state 1 through setAttackOrder, where
      // setSkillAction resets the loop count and start x; after skillMoveTime dashes the skill
      // moves to state 2.
      if(isFinished)
      {
         currentSkillMoveTime++;
         if(currentSkillMoveTime>=skillMoveTime)
         {
            currentSkillMoveTime=0;
            skillMoveTime=0;
            orderState=2;
            setAttackOrder(attackType,attackName);
         }
         else
         {
            face=!face;
            setAttackOrder(attackType,attackName);
         }
      }
   }
   /**
    * Loops the poisoning overlay frames only during a running mission with currentMissionLimitName
    * 0, and only for live, drawn, unpaused actors with propertyType 0.
    */
   private void poisoningBufferActionUpdate()
   {
      if(!logic.isMissionOver&&!logic.isMissionAgoOver)
      {
         if(logic.currentMissionLimitName==0)
         {
            if(propertyType==0)
            {
               if(!framePause)
               {
                  if(isDrawSprite&&!isDead)
                  {
                     if(poisoningBufferFrame<logic.canvas.poisoningBufferAction.length)
                     {
                        poisoningBufferFrameIndex=logic.canvas.poisoningBufferAction[poisoningBufferFrame];
                        poisoningBufferFrame++;
                     }
                     else
                     {
                        poisoningBufferFrame=0;
                        poisoningBufferFrameIndex=logic.canvas.poisoningBufferAction[poisoningBufferFrame];
                        poisoningBufferFrame++;
                     }
                  }
               }
            }
         }
      }
   }
   /**
    * Plays the death chosen by currentDeadType once actionUpdate has set isInDeadState, then
    * removes the actor; a finished player death opens game state 10 instead.
    */
   private void roleDieUpdate()
   {
      if(isDead)
      {
         if(isInDeadState)
         {
            if(isDeadAllOver)
            {
               if(isPlayer)
               {
                  isDrawSprite=true;
                  if(logic.interfaceInertia!=null)
                  {
                     logic.interfaceInertia.clear((byte)-1);
                  }
                  // A finished player death loads a fixed page layout, remembers the current game
                  // state for the return, sets goSmsShowReason to 1 and switches to game state 10.
                  logic.currentAllSmsPageInfo=new byte[][][]
                  {
                     {
                        {
                           1,2,3
                        }
                        ,{
                           4,5,6
                        }
                     },
                     {
                        {
                           12
                        }
                     }
                  };
                  logic.currentAllSmsPage=new byte[]
                  {
                     1,0
                  };
                  logic.currentSmsPage=1;
                  logic.canvas.setCurrentSmsPageToOrder(logic.currentSmsPage);
                  logic.currentSmsPageIndexX=0;
                  logic.currentSmsPageIndexY=0;
                  logic.currentSmsCueFrameType=0;
                  logic.drawSmsShowGameState=logic.gameState;
                  logic.returnSmsShowGameState=logic.gameState;
                  logic.goSmsShowReason=1;
                  logic.currentIsBuyReLife=false;
                  logic.canvas.smsShowDir="";
                  logic.canvas.smsShowDirLoop=logic.canvas.fontHeight;
                  logic.changeGameState((byte)10);
               }
               else
               {
                  // isDeadFallItem makes the drop happen once even though this branch runs every
                  // tick; bosses drop item type 1 and others type 0, but limited actors and the
                  // first mission of game mode 0 drop nothing unless missions marks it 2.
                  if(!isDeadFallItem)
                  {
                     isDeadFallItem=true;
                     if(!isPlayer&&!isLimitRole2
                        &&(logic.currentGameMode!=0||logic.currentMission!=0
                           ||logic.missions[logic.currentMission]==2))
                     {
                        if(isBoss)
                        {
                           logic.setFallItem((byte)1,x,y);
                        }
                        else
                        {
                           logic.setFallItem
                              (
                                 (byte)0,
                                 x,y
                              );
                        }
                     }
                  }
                  isDrawSprite=false;
                  framePause=true;
                  // A flashing actor stays hidden for flashTime ticks before clear(); clearing may
                  // spawn a random replacement when logic.isCanFushEnemy allows.
                  if(canFlash)
                  {
                     if(currentFlashTime>=flashTime)
                     {
                        currentFlashTime=flashTime;
                        clear();
                        if(logic.isCanFushEnemy())
                        {
                           logic.createOneRandomEnemy(false);
                        }
                     }
                     else
                     {
                        currentFlashTime++;
                     }
                  }
                  else
                  {
                     clear();
                  }
               }
            }
            else
            {
               // A pending dead dialog is raised instead of the death sequence; if it sets
               // isBoShiDeadDialog, enemy 53 is created once and the flag is reset.
               if(isHaveDeadDialog)
               {
                  logic.canvas.setStartDeadDialog((byte)3,deadDialogIndex,containerIndex);
                  if(logic.canvas.isBoShiDeadDialog)
                  {
                     logic.canvas.isBoShiDeadDialog=false;
                     logic.createOneEnemy((byte)53,true,false,false);
                  }
               }
               else
               {
                  switch(currentDeadType)
                  {
                     case 0:
                        if(deadFushCounter<deadFushTime)
                        {
                           deadFushCounter++;
                        }
                        else
                        {
                           deadFushCounter=deadFushTime;
                           isDeadAllOver=true;
                        }
                        if(deadFushCounter%2<1)
                        {
                           isDrawSprite=false;
                        }
                        else
                        {
                           isDrawSprite=true;
                        }
                        break;
                     case 1:
                        // Type 1 plays order 7 with a fresh attack (1,100) so the death animation
                        // can hit; isSetDeadAction keeps it from restarting each tick.
                        if(!isSetDeadAction)
                        {
                           isSetDeadAction=true;
                           framePause=false;
                           isDrawSprite=true;
                           setOrder((byte)7);
                           isAttacking=true;
                           seriesAttack=false;
                           isAttacked=false;
                           beatPlayer=false;
                           beatRole=new short[0];
                           attackType=1;
                           attackName=100;
                           actionUpdate();
                        }
                        break;
                     case 2:
                        if(!isSetDeadAction)
                        {
                           isSetDeadAction=true;
                           framePause=false;
                           isDrawSprite=true;
                           setOrder((byte)7);
                           actionUpdate();
                        }
                        break;
                     // Type 3 waits deadLeaveTime ticks, then hides; body 20 throws four boxes
                     // with widening distance, height and y offset, bursts and hits the 160-wide
                     // area up to 200 above itself.
                     case 3:
                        if(deadLeaveTime>0)
                        {
                           deadLeaveTime--;
                        }
                        else
                        {
                           deadLeaveTime=0;
                           framePause=true;
                           isDrawSprite=false;
                           isDeadAllOver=true;
                           if(bodyName==20)
                           {
                              setFallBoxUp(x,y,z+40,100,80,-20,7,(byte)0);
                              setFallBoxUp(x,y,z+40,150,100,0,7,(byte)1);
                              setFallBoxUp(x,y,z+40,180,120,20,7,(byte)2);
                              setFallBoxUp(x,y,z+40,200,150,50,7,(byte)3);
                           }
                           if(bodyName==20)
                           {
                              logic.canvas.makeEffectAction(0,0,0,x,y-z,y-20-1);
                              logic.canvas.makeEffectAction(0,0,1,x,y-z,y-20-1);
                              logic.canvas.makeEffectAction(5,0,0,x,y-z,y);
                              attackType=0;
                              attackName=0;
                              logic.role.setRightAreaAttack
                                 (
                                    isPlayer,
                                    containerIndex,
                                    (byte)-1,
                                    (byte)2,
                                    (byte)-1,
                                    x,y,0,
                                    x-80,y-z-200,
                                    x+80,y-z,
                                    80
                                 );
                           }
                        }
                        break;
                     // Type 4 fires four bursts at ticks 2 to 5 (left, above, below, right), hides
                     // the sprite at tick 6 and starts the special animation; with an animation of
                     // 6 frames the second bursts land at ticks 12 to 15 and the death ends at 16.
                     case 4:
                        inDeadTime++;
                        if(inDeadType==0)
                        {
                           if(inDeadTime==2)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x-80,y-z,y);
                           }
                           else if(inDeadTime==3)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x,y-z-40,y);
                           }
                           else if(inDeadTime==4)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x,y-z+20,y);
                           }
                           else if(inDeadTime==5)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x+80,y-z,y);
                           }
                           else if(inDeadTime==6)
                           {
                              isDrawSprite=false;
                              framePause=true;
                              initSpecialDeadInfo();
                              drawSpecialDead=true;
                              inDeadType=1;
                              inDeadTime=0;
                           }
                        }
                        else if(inDeadType==1)
                        {
                           int len=logic.canvas.specialDeadAction.length;
                           if(inDeadTime==2*len)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x-80,y-z,y);
                           }
                           else if(inDeadTime==2*len+1)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x,y-z-40,y);
                           }
                           else if(inDeadTime==2*len+2)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x,y-z+20,y);
                           }
                           else if(inDeadTime==2*len+3)
                           {
                              logic.canvas.makeEffectAction(17,0,0,x+80,y-z,y);
                           }
                           else if(inDeadTime==2*len+4)
                           {
                              drawSpecialDead=false;
                              isDeadAllOver=true;
                           }
                        }
                        break;
                  }
               }
            }
         }
      }
   }
   /**
    * Resets orderState first because setAttackOrder leaves it unchanged and setSkillAction picks
    * its animation from it.
    */
   private void setAttack(byte type,byte name)
   {
      setOrderState((byte)0);
      setAttackOrder(type,name);
   }
   /**
    * Moves to the next (phase, time) pair; with copterAllPhase of length 6, index 3 fails the
    * check because 7 is not below 6, so the copter closes.
    */
   private void setCopterNextPhase()
   {
      copterAllPhaseIndex++;
      if(copterAllPhaseIndex*2+1<copterAllPhase.length)
      {
         setCopterPhase(copterAllPhaseIndex);
      }
      else
      {
         closeCopter();
      }
   }
   /**
    * Each encoded byte holds attackType*20+attackName, so 23 starts attack (1,3) and 5 starts
    * (0,5).
    */
   private void setCurrentArrayAttack()
   {
      if(currentAttackArray!=null)
      {
         if(currentAttackIndex>=0&&currentAttackIndex<currentAttackArray.length)
         {
            setAttack
               (
                  (byte)(currentAttackArray[currentAttackIndex]/20),
                  (byte)(currentAttackArray[currentAttackIndex]%20)
               );
            if(isPlayer)
            {
               // For the player the last two entries play sound 8: with six entries, indices 4 and
               // 5 pass because index+1 is at least 5. Entry 0 as attack (0,0) plays 18, the rest
               // play 7.
               if(currentAttackIndex+1>=currentAttackArray.length-1)
               {
                  logic.playPoolMusic((byte)8);
               }
               else
               {
                  if(isPlayer)
                  {
                     if(attackType==0&&attackName==0)
                     {
                        if(currentAttackIndex==0)
                        {
                           logic.playPoolMusic((byte)18);
                        }
                        else
                        {
                           logic.playPoolMusic((byte)7);
                        }
                     }
                     else
                     {
                        logic.playPoolMusic((byte)7);
                     }
                  }
               }
            }
         }
      }
   }
   /**
    * Starts the animation named by the pair at the current index; the list must hold whole pairs
    * because the second byte is read at index+1.
    */
   private void setCurrentSkillArrayAction()
   {
      if(currentSkillAttackArray!=null)
      {
         if(currentSkillAttackIndex>=0&&currentSkillAttackIndex<currentSkillAttackArray.length)
         {
            setAction
               (
                  currentSkillAttackArray[currentSkillAttackIndex],
                  currentSkillAttackArray[currentSkillAttackIndex+1]
               );
            if(isPlayer)
            {
               // The last pair plays sound 8 for the player: with eight entries, index 6 gives 7,
               // which meets length-1.
               if(currentSkillAttackIndex+1>=currentSkillAttackArray.length-1)
               {
                  logic.playPoolMusic((byte)8);
               }
               else
               {
                  logic.playPoolMusic((byte)7);
               }
            }
         }
      }
   }
   /**
    * Claims the first unused wave slot for a falling bomb and returns its index, or -1 when the
    * pool is null or full. It copies this actor's attackType and attackName, so callers set them
    * first.
    */
   private byte setFallBomb(int x1,int y1,int z1,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF)
   {
      if(wave!=null)
      {
         for(byte i=0;i<wave.length;++i)
         {
            if(wave[i]!=null)
            {
               if(!wave[i].isUsed)
               {
                  wave[i].isUsed=true;
                  wave[i].delayTime=0;
                  wave[i].framePause=false;
                  // delayTime was just set to 0, so the bomb is drawn from its first tick.
                  if(wave[i].delayTime<=0)
                  {
                     wave[i].isDrawSprite=true;
                  }
                  else
                  {
                     wave[i].isDrawSprite=false;
                  }
                  wave[i].x=x1;
                  wave[i].y=y1;
                  wave[i].z=z1;
                  wave[i].face=face;
                  wave[i].currentAttackArray=new byte[]
                     {
                        2,0,0
                     };
                  wave[i].paoWuXianS=paoWuXianS;
                  wave[i].paoWuXianH=paoWuXianH;
                  wave[i].paoWuXianY=paoWuXianY;
                  wave[i].paoWuXianF=paoWuXianF;
                  wave[i].paoWuXianRunFace=true;
                  wave[i].currentAttackIndex=0;
                  wave[i].isAttacking=true;
                  wave[i].attackType=attackType;
                  wave[i].attackName=attackName;
                  wave[i].setCurrentOrder();
                  return i;
               }
            }
         }
      }
      return -1;
   }
   /**
    * Claims a free slot for a shell that flies along its own arc with a randomly chosen odd last
    * entry in its script; unlike setFallBomb it does not attack on launch and uses
    * paoWuXianRunFace false.
    */
   private byte setFallBullet(int x1,int y1,int z1,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF,byte attackName1)
   {
      if(wave!=null)
      {
         for(byte i=0;i<wave.length;++i)
         {
            if(wave[i]!=null)
            {
               if(!wave[i].isUsed)
               {
                  wave[i].isUsed=true;
                  wave[i].delayTime=0;
                  wave[i].framePause=false;
                  if(wave[i].delayTime<=0)
                  {
                     wave[i].isDrawSprite=true;
                  }
                  else
                  {
                     wave[i].isDrawSprite=false;
                  }
                  wave[i].x=x1;
                  wave[i].y=y1;
                  wave[i].z=z1;
                  wave[i].face=face;
                  wave[i].currentAttackArray=new byte[]
                     {
                        2,attackName1,0,4,attackName1,(byte)(Util.getARandomInt(0,1)*2+1)
                     };
                  wave[i].paoWuXianS=paoWuXianS;
                  wave[i].paoWuXianH=paoWuXianH;
                  wave[i].paoWuXianY=paoWuXianY;
                  wave[i].paoWuXianF=paoWuXianF;
                  wave[i].paoWuXianRunFace=false;
                  wave[i].currentAttackIndex=0;
                  wave[i].isAttacking=false;
                  wave[i].setCurrentOrder();
                  return i;
               }
            }
         }
      }
      return -1;
   }
   /**
    * Runs on the gear a trigger points at, through setGearRunCommand. Body 6 scatters gearFallBomb
    * bombs and ends the run at once, body 21 bursts and removes itself, and other bodies become
    * visible and start attack (0,0) so gearActionUpdate and gearMoveCount take over.
    */
   private void setGearRun()
   {
      gearDoRunning=true;
      switch(bodyName)
      {
         case 6:
            gearDoRunning=false;
            if(gearFallBomb>0)
            {
               for(byte i=0;i<gearFallBomb;++i)
               {
                  // Each bomb lands at a random x 20 inside the screen edges and a random y 10
                  // inside the move area, with z1 set to y1-CameraY.
                  int x1=Util.getARandomInt(logic.canvas.c.CameraX+20,logic.canvas.c.CameraX+logic.canvas.c.CameraW-20);
                  int y1=Util.getARandomInt(logic.role.getMoveAreaYT()+10,logic.role.getMoveAreaYB()-10);
                  int z1=y1-logic.canvas.c.CameraY;
                  int paoWuXianS=Util.getARandomInt(100,200);
                  int paoWuXianH=Util.getARandomInt(50,100);
                  // setFallBomb copies these into the bomb, so they must be set before the call.
                  attackType=0;
                  attackName=2;
                  setFallBomb
                     (
                        x1,
                        y1,
                        z1,
                        paoWuXianS,
                        paoWuXianH,
                        0,
                        10
                     );
               }
            }
            break;
         case 21:
            logic.canvas.makeEffectAction(0,0,0,x,y-z,y-20-1);
            logic.canvas.makeEffectAction(0,0,1,x,y-z,y-20-1);
            logic.canvas.makeEffectAction(5,0,0,x,y-z,y);
            attackType=0;
            attackName=0;
            gearDoRunning=false;
            isDead=true;
            framePause=true;
            isDrawSprite=false;
            isUsed=false;
            logic.role.setRightAreaAttack
               (
                  isPlayer,
                  containerIndex,
                  (byte)-1,
                  (byte)2,
                  (byte)-1,
                  x,y,0,
                  x-80,y-z-200,
                  x+80,y-z,
                  80
               );
            break;
         default:
            framePause=false;
            isDrawSprite=true;
            // A body-25 gear starts the run with z at y-CameraY before its fall in gearMoveCount.
            if(bodyName==25)
            {
               z=y-logic.canvas.c.CameraY;
            }
            setAttack((byte)0,(byte)0);
            break;
      }
   }
   /**
    * Driving the motorbike counts as attack (0,10) with a fresh hit list and no combo; setOrder(1)
    * calls this after clearing isAttacking, so the flag set here wins.
    */
   private void setMoveAttack()
   {
      if(isPlayer)
      {
         if(isByMotoBike)
         {
            isAttacking=true;
            seriesAttack=false;
            doubleHitting=false;
            doubleHitEnd=false;
            doubleHit=0;
            doubleHitLoop=0;
            beatPlayer=false;
            beatRole=new short[0];
            attackType=0;
            attackName=10;
         }
      }
   }
   /**
    * Reached through setOrder(2). A new combo gives body 0 the six basic attacks and starts at
    * entry 0; an open combo resumes at doubleHit, so after three connected hits the next press
    * plays entry 3.
    */
   private void setPlayerAttackOrder()
   {
      doubleHitting=true;
      doubleHitLoop=0;
      doubleHitEnd=false;
      if(doubleHit==0)
      {
         if(bodyName==0)
         {
            currentAttackArray=new byte[]
            {
               0,1,2,3,4,5
            };
         }
         currentAttackIndex=0;
      }
      else
      {
         currentAttackIndex=doubleHit;
      }
      setCurrentArrayAttack();
   }
   /**
    * Picks the animation and side effects for the current attackName and orderState;
    * setAttackOrder calls it for every attackType other than 0, after orderState has been set.
    */
   private void setSkillAction()
   {
      //player
      if(bodyName==0)
      {
         switch(attackName)
         {
            case 0:
               if(orderState==0)
               {
                  isAttacking=false;
                  currentSkillMoveTime=0;
                  // This random dash count is replaced by logic.getCurrentSkillAttackTime1() when
                  // setPlayerSkillOrder starts the skill, since that call runs after setAttack
                  // returns.
                  skillMoveTime=(byte)Util.getARandomInt(1,2);
                  setAction((byte)7,(byte)0);
               }
               else if(orderState==1)
               {
                  // Recorded on each dash start, including the restart after each flip, for the
                  // final-dash stop test in playerSkillMoveUpdate.
                  tempRoleSkillInitX=logic.canvas.c.getX(x);
                  tempRoleSkillMoveLoop=0;
                  setAction((byte)7,(byte)1);
                  logic.canvas.makeEffectAction(1,0,face?0:1,x,y,y);
                  logic.playPoolMusic((byte)8);
               }
               else if(orderState==2)
               {
                  isAttacking=false;
                  setAction((byte)7,(byte)2);
                  logic.canvas.makeEffectAction(1,0,face?0:1,x,y,y);
               }
               break;
            case 1:
               if(orderState==0)
               {
                  isAttacking=false;
                  currentSkillAttackArray=null;
                  currentSkillAttackArray=new byte[]
                  {
                     8,12,8,13,8,14,8,15
                  };
                  currentSkillAttackIndex=0;
                  setAction((byte)8,(byte)0);
               }
               else if(orderState==1)
               {
                  setCurrentSkillArrayAction();
               }
               else if(orderState==2)
               {
                  isAttacking=false;
                  setAction((byte)8,(byte)0);
               }
               else if(orderState==3)
               {
                  setAction((byte)8,(byte)1);
                  logic.playPoolMusic((byte)8);
               }
               else if(orderState==4)
               {
                  isAttacking=false;
                  setAction((byte)8,(byte)2);
                  // Launch arc: distance 20 over 5 frames gives 4 per step and the curve reaches
                  // about 77 above the start at t 2, where guiJiUpdate switches to state 5.
                  setPaoWuXian(20,80,0,5,z,true);
                  logic.canvas.makeEffectAction(1,0,face?0:1,x,y,y);
               }
               else if(orderState==5)
               {
                  isAttacking=false;
                  currentSkillAttackArray=null;
                  currentSkillAttackArray=new byte[]
                  {
                     8,7,8,8,8,9,8,10
                  };
                  currentSkillAttackIndex=0;
                  // With airAttackNum of 1 or more the fixed list is replaced by airAttackNum
                  // pairs of state 8 with random indexes from Util.getARandomInt(7,10).
                  if(airAttackNum>=1)
                  {
                     currentSkillAttackArray=null;
                     currentSkillAttackArray=new byte[airAttackNum*2];
                     for(byte i=0;i<currentSkillAttackArray.length;i=(byte)(i+2))
                     {
                        currentSkillAttackArray[i]=8;
                        currentSkillAttackArray[i+1]=(byte)Util.getARandomInt(7,10);
                     }
                  }
                  setAction((byte)8,(byte)3);
               }
               else if(orderState==6)
               {
                  setCurrentSkillArrayAction();
               }
               else if(orderState==7)
               {
                  isAttacking=false;
                  setAction((byte)8,(byte)4);
               }
               else if(orderState==8)
               {
                  setAction((byte)8,(byte)11);
                  logic.playPoolMusic((byte)8);
               }
               else if(orderState==9)
               {
                  isAttacking=false;
                  setAction((byte)8,(byte)5);
                  // Drop arc: distance 0 selects the time-based curve, and setting noteZ to 0 and
                  // t to just before half of f starts the curve near its top, so the actor falls
                  // from about its current height to the ground.
                  setPaoWuXian(0,Math.abs(z),0,12,z,true);
                  noteZ=0;
                  t=(f>>1)-1;
                  if(t<0)
                  {
                     t=0;
                  }
               }
               else if(orderState==10)
               {
                  isAttacking=false;
                  setAction((byte)8,(byte)6);
                  logic.canvas.makeEffectAction(13,0,0,
                     x-Math.abs(cr-cl)*2/6,
                     y,
                     y);
                  logic.canvas.makeEffectAction(13,0,1,
                     x-Math.abs(cr-cl)*2/6,
                     y,
                     y);
               }
               break;
            case 2:
               if(orderState==0)
               {
                  isAttacking=false;
                  setAction((byte)9,(byte)0);
               }
               else if(orderState==1)
               {
                  isAttacking=false;
                  setAction((byte)9,(byte)1);
                  logic.playPoolMusic((byte)8);
               }
               break;
            case 3:
               if(orderState==0)
               {
                  isAttacking=false;
                  setAction((byte)10,(byte)0);
               }
               else if(orderState==1)
               {
                  isAttacking=false;
                  if(face)
                  {
                     // Skill 3 moves the player to a third of the screen width from the left when
                     // facing right (two thirds when facing left), to the middle of the move area
                     // and 160 up.
                     x=logic.canvas.c.CameraX+logic.canvas.c.CameraW/3;
                  }
                  else
                  {
                     x=logic.canvas.c.CameraX+logic.canvas.c.CameraW*2/3;
                  }
                  y=logic.role.getMoveAreaYT()+(logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2;
                  z=160;
                  setAction((byte)10,(byte)1);
               }
               else if(orderState==2)
               {
                  currentSkillAttackArray=null;
                  currentSkillAttackArray=new byte[]
                  {
                     10,3,10,4,10,3,10,4,10,3,10,4
                  };
                  currentSkillAttackIndex=0;
                  setAction((byte)10,(byte)2);
               }
               else if(orderState==3)
               {
                  isAttacking=false;
                  setCurrentSkillArrayAction();
               }
               else if(orderState==4)
               {
                  isAttacking=false;
                  setAction((byte)10,(byte)0);
               }
               else if(orderState==5)
               {
                  isAttacking=false;
                  setAction((byte)10,(byte)5);
                  setPaoWuXian(0,Math.abs(z),0,8,z,true);
                  noteZ=0;
                  t=(f>>1)-1;
                  if(t<0)
                  {
                     t=0;
                  }
               }
               else if(orderState==6)
               {
                  isAttacking=false;
                  setAction((byte)10,(byte)6);
                  logic.canvas.makeEffectAction(13,0,0,
                     x-Math.abs(cr-cl)*2/6,
                     y,
                     y);
                  logic.canvas.makeEffectAction(13,0,1,
                     x-Math.abs(cr-cl)*2/6,
                     y,
                     y);
                  currentSkillAttackArray=null;
                  currentSkillAttackArray=new byte[]
                  {
                     10,7,10,7,10,8
                  };
                  currentSkillAttackIndex=0;
               }
               else if(orderState==7)
               {
                  isAttacking=true;
                  setCurrentSkillArrayAction();
               }
               break;
            case 4:
               if(orderState==0)
               {
                  isAttacking=false;
                  if(face)
                  {
                     x=logic.canvas.c.CameraX+logic.canvas.c.CameraW/3;
                  }
                  else
                  {
                     x=logic.canvas.c.CameraX+logic.canvas.c.CameraW*2/3;
                  }
                  y=logic.role.getMoveAreaYT()+(logic.role.getMoveAreaYB()-logic.role.getMoveAreaYT())/2;
                  // Skill 4 starts at the height |CameraY-y| and falls over 16 frames with the
                  // same near-top start as the other drops.
                  z=Math.abs(logic.canvas.c.CameraY-y);
                  setAction((byte)11,(byte)0);
                  setPaoWuXian(0,Math.abs(z),0,16,z,true);
                  noteZ=0;
                  t=(f>>1)-1;
                  if(t<0)
                  {
                     t=0;
                  }
               }
               else if(orderState==1)
               {
                  isAttacking=true;
                  setAction((byte)11,(byte)1);
               }
               else if(orderState==2)
               {
                  isAttacking=false;
                  setAction((byte)11,(byte)2);
               }
               break;
         }
      }
      else if(bodyName==3)
      {
         switch(attackName)
         {
            case 0:
               if(orderState==0)
               {
                  isAttacking=false;
                  setAction((byte)7,(byte)0);
               }
               else if(orderState==1)
               {
                  setAction((byte)7,(byte)1);
                  // The leap covers the distance to a live player and its y difference in 8 frames
                  // at height 200, moving the way the actor faces; without a live player the
                  // attack becomes order 0.
                  if(logic.role.player!=null&&logic.role.player.isUsed&&!logic.role.player.isDead)
                  {
                     logic.canvas.makeEffectAction(1,0,face?0:1,x,y,y);
                     setPaoWuXian
                        (
                           Math.abs(logic.role.player.x-x),
                           200,
                           logic.role.player.y-y,
                           8,
                           z,
                           true
                        );
                  }
                  else
                  {
                     setOrder((byte)0);
                  }
               }
               else if(orderState==2)
               {
                  isAttacking=false;
                  setAction((byte)7,(byte)2);
               }
               break;
            default:
               break;
         }
      }
      else if(bodyName==4)
      {
         switch(attackName)
         {
            case 0:
               if(orderState==0)
               {
                  isAttacking=false;
                  setAction((byte)7,(byte)0);
               }
               else if(orderState==1)
               {
                  setAction((byte)7,(byte)1);
                  if(logic.role.player!=null&&logic.role.player.isUsed&&!logic.role.player.isDead)
                  {
                     logic.canvas.makeEffectAction(1,0,face?0:1,x,y,y);
                     setPaoWuXian
                        (
                           Math.abs(logic.role.player.x-x),
                           200,
                           logic.role.player.y-y,
                           8,
                           z,
                           true
                        );
                  }
                  else
                  {
                     setOrder((byte)0);
                  }
               }
               else if(orderState==2)
               {
                  isAttacking=false;
                  setAction((byte)7,(byte)2);
               }
               break;
            default:
               break;
         }
      }
      else if(bodyName==5)
      {
         switch(attackName)
         {
            case 0:
               if(orderState==0)
               {
                  isAttacking=false;
                  setAction((byte)7,(byte)0);
               }
               else if(orderState==1)
               {
                  setAction((byte)7,(byte)1);
               }
               break;
            default:
               break;
         }
      }
   }
   /**
    * A delayTime1 above 0 starts the projectile hidden.
    */
   private byte setWaveAttackOrder(byte attackName1,int x1,int y1,int z1,byte delayTime1,boolean isSoundAttackInfo)
   {
      // Fills the first unused slot with a three-byte script whose first byte follows
      // isSoundAttackInfo (1 or 0) and whose last is attackName1, then calls setAttackInfo before
      // setCurrentOrder; returns -1 when no slot is free.
      if(wave!=null)
      {
         for(byte i=0;i<wave.length;++i)
         {
            if(wave[i]!=null)
            {
               if(!wave[i].isUsed)
               {
                  wave[i].isUsed=true;
                  wave[i].delayTime=delayTime1;
                  wave[i].framePause=false;
                  if(wave[i].delayTime<=0)
                  {
                     wave[i].isDrawSprite=true;
                  }
                  else
                  {
                     wave[i].isDrawSprite=false;
                  }
                  wave[i].x=x1;
                  wave[i].y=y1;
                  wave[i].z=z1;
                  wave[i].face=face;
                  if(isSoundAttackInfo)
                  {
                     wave[i].currentAttackArray=new byte[]
                        {
                           1,0,attackName1
                        };
                  }
                  else
                  {
                     wave[i].currentAttackArray=new byte[]
                        {
                           0,0,attackName1
                        };
                  }
                  wave[i].isAttacking=true;
                  wave[i].currentAttackIndex=0;
                  wave[i].setAttackInfo();
                  wave[i].setCurrentOrder();
                  return i;
               }
            }
         }
      }
      return -1;
   }
   /**
    * Spawns projectiles and area hits on chosen frames; actionUpdate calls it after
    * currentFrame++, so currentFrame==2 means the frame at index 1 has just been shown.
    */
   private void setWaveStart()
   {
      if(wave!=null)
      {
         switch(bodyName)
         {
            case 1:
            case 6:
            case 12:
               if(order==2)
               {
                  switch(attackType)
                  {
                     case 0:
                        // Bodies 6 and 12 fire shells of name 3, body 1 of name 1.
                        int attackName_=1;
                        if(bodyName==6
                           ||bodyName==12)
                        {
                           attackName_=3;
                        }
                        if(attackName==0)
                        {
                           // Attack (0,0) fires on frames 2 and 4: a shell 20 ahead with a
                           // distance that is a multiple of 5 around 150 and a y drift that is a
                           // multiple of 5 around 0, plus a directed area hit in front.
                           if(currentFrame==2||currentFrame==4)
                           {
                              logic.playPoolMusic((byte)12);
                              setFallBullet
                                 (
                                    face?x+20:x-20,
                                    y,
                                    z+40,
                                    Util.getARandomInt(-5,5)*5+150,
                                    50,
                                    Util.getARandomInt(-5,5)*5,
                                    10,
                                    (byte)attackName_
                                 );
                              if(logic.role!=null)
                              {
                                 logic.role.setDirAreaAttack
                                    (
                                       isPlayer,
                                       containerIndex,
                                       (byte)-1,
                                       isPlayer?(byte)0:(byte)1,
                                       face,
                                       x,
                                       y,
                                       z,
                                       80,
                                       40,
                                       40
                                    );
                              }
                           }
                        }
                        else if(attackName==1)
                        {
                           if(currentFrame==2)
                           {
                              logic.playPoolMusic((byte)13);
                              setFallBullet
                                 (
                                    face?x+20:x-20,
                                    y,
                                    z+40,
                                    Util.getARandomInt(-5,5)*5+150,
                                    50,
                                    Util.getARandomInt(-5,5)*5,
                                    8,
                                    (byte)attackName_
                                 );
                              if(logic.role!=null)
                              {
                                 logic.role.setDirAreaAttack
                                    (
                                       isPlayer,
                                       containerIndex,
                                       (byte)-1,
                                       isPlayer?(byte)0:(byte)1,
                                       face,
                                       x,
                                       y,
                                       z,
                                       80,
                                       40,
                                       40
                                    );
                              }
                           }
                        }
                        else if(attackName==2)
                        {
                           if(currentFrame==3)
                           {
                              // Attack (0,2) lobs a bomb 60 ahead with distance 200, height 100
                              // and 10 frames.
                              setFallBomb(face?x+60:x-60,y,z,200,100,0,10);
                           }
                        }
                        break;
                  }
               }
               break;
            case 13:
               if(order==2)
               {
                  switch(attackType)
                  {
                     case 0:
                        if(attackName==0)
                        {
                           if(currentFrame==1)
                           {
                              // The copter fires a shell 70 ahead near z-110, then 2 to 4 bombs
                              // between its cr and the screen edge it faces (its cl on the left);
                              // each bomb bursts, hits its area, sets isBoZaoSan and shakes the
                              // screen.
                              setFallBullet
                                 (
                                    face?x+70:x-70,
                                    y,
                                    z-110+Util.getARandomInt(0,5)*5,
                                    Util.getARandomInt(-5,5)*5+100,
                                    50,
                                    Util.getARandomInt(-5,5)*5,
                                    7,
                                    (byte)1
                                 );
                              byte bombCount=(byte)Util.getARandomInt(2,4);
                              for(byte i=0;i<bombCount;++i)
                              {
                                 int powerByBomb_x=0;
                                 //爆炸点计算
                                 if(face)
                                 {
                                    powerByBomb_x=Util.getARandomInt(cr,logic.canvas.c.CameraX+logic.canvas.c.CameraW);
                                 }
                                 else
                                 {
                                    powerByBomb_x=Util.getARandomInt(logic.canvas.c.CameraX,cl);
                                 }
                                 int powerByBomb_y=Util.getARandomInt(logic.role.getMoveAreaYT(),logic.role.getMoveAreaYB());
                                 int powerByBomb_z=0;
                                 logic.canvas.makeEffectAction(0,0,0,powerByBomb_x,powerByBomb_y,powerByBomb_y-20-1);
                                 logic.canvas.makeEffectAction(0,0,1,powerByBomb_x,powerByBomb_y,powerByBomb_y-20-1);
                                 logic.canvas.makeEffectAction(5,0,0,powerByBomb_x,powerByBomb_y,powerByBomb_y);
                                 logic.role.setRightAreaAttack
                                    (
                                       isPlayer,
                                       containerIndex,
                                       (byte)-1,
                                       currentCopterIsPlayer?(byte)0:(byte)2,
                                       (byte)-1,
                                       powerByBomb_x,
                                       powerByBomb_y,
                                       powerByBomb_z,
                                       powerByBomb_x-80,
                                       powerByBomb_y-200,
                                       powerByBomb_x+80,
                                       powerByBomb_y,
                                       80
                                    );
                                 logic.role.isBoZaoSan=true;
                                 logic.canvas.c.setCameraJarringY(10);
                                 logic.playPoolMusic((byte)12);
                              }
                           }
                        }
                        break;
                  }
               }
               else if(order==1)
               {
                  // While flying off in order 1, the copter drops a bomb on every tick where
                  // logic.counter is even.
                  if(logic.counter%2==0)
                  {
                     attackType=0;
                     attackName=0;
                     setCopterFallBomb
                        (
                           x,
                           y,
                           z-110,
                           100,
                           30,
                           Util.getARandomInt(-3,-1)*30,
                           5
                        );
                  }
               }
               break;
            case 2:
            case 5:
               if(order==2)
               {
                  switch(attackType)
                  {
                     case 0:
                        if(attackName==1)
                        {
                           // Bodies 2 and 5 release one projectile at frame 7 of attack (0,1), 37
                           // above their z.
                           if(currentFrame==7)
                           {
                              setWaveAttackOrder
                                 (
                                    (byte)0,
                                    x,
                                    y,
                                    z+37,
                                    (byte)0,
                                    true
                                 );
                           }
                        }
                        break;
                  }
               }
               break;
            case 3:
               if(order==2)
               {
                  switch(attackType)
                  {
                     case 0:
                        if(attackName==2)
                        {
                           if(currentFrame==5)
                           {
                              setWaveAttackOrder
                                 (
                                    (byte)0,
                                    x,
                                    y,
                                    z,
                                    (byte)0,
                                    false
                                 );
                           }
                        }
                        break;
                  }
               }
               break;
            case 4:
               if(order==2)
               {
                  switch(attackType)
                  {
                     case 0:
                        if(attackName==1)
                        {
                           if(currentFrame==4)
                           {
                              setWaveAttackOrder
                                 (
                                    (byte)0,
                                    face?x+100:x-100,
                                    y,
                                    z+50,
                                    (byte)0,
                                    true
                                 );
                           }
                        }
                        break;
                  }
               }
               break;
            case 8:
               if(order==2)
               {
                  switch(attackType)
                  {
                     case 0:
                        if(attackName==1)
                        {
                           if(currentFrame==5)
                           {
                              setWaveAttackOrder
                                 (
                                    (byte)0,
                                    x,
                                    y,
                                    z+48,
                                    (byte)0,
                                    true
                                 );
                           }
                        }
                        break;
                  }
               }
               break;
            case 10:
               if(order==2)
               {
                  switch(attackType)
                  {
                     case 0:
                        if(attackName==1)
                        {
                           if(currentFrame==7)
                           {
                              setWaveAttackOrder
                                 (
                                    (byte)0,
                                    x,
                                    y,
                                    z+48,
                                    (byte)0,
                                    true
                                 );
                           }
                        }
                        else if(attackName==2)
                        {
                           // Body 10 attack (0,2) fires three projectiles at frames 5, 8 and 11,
                           // 65 ahead and 60 up.
                           if(currentFrame==5||currentFrame==8||currentFrame==11)
                           {
                              logic.playPoolMusic((byte)12);
                              setWaveAttackOrder
                                 (
                                    (byte)1,
                                    face?x+65:x-65,
                                    y,
                                    z+60,
                                    (byte)0,
                                    true
                                 );
                           }
                        }
                        break;
                  }
               }
               break;
         }
      }
      if(bodyName==0)
      {
         if(order==2)
         {
            if(attackType==1)
            {
               if(attackName==2)
               {
                  // Skill 2 state 1: frame 1 spawns bursts at the player and starts the transform;
                  // every frame shakes the screen and even frames hit the whole camera rectangle.
                  if(orderState==1)
                  {
                     if(currentFrame==1)
                     {
                        logic.canvas.makeEffectAction(0,0,0,logic.role.player.x,logic.role.player.y-logic.role.player.z,logic.role.player.y-20-1);
                        logic.canvas.makeEffectAction(0,0,1,logic.role.player.x,logic.role.player.y-logic.role.player.z,logic.role.player.y-20-1);
                        logic.canvas.makeEffectAction(6,0,0,logic.role.player.x,logic.role.player.y-logic.role.player.z,logic.role.player.y-20-1);
                        logic.canvas.makeEffectAction(10,0,0,logic.role.player.x,logic.role.player.ct-logic.role.player.z,logic.role.player.y-20-1);
                        isChangeBody=true;
                        changeBodyLoop=0;
                     }
                     logic.canvas.c.setCameraJarringY(10);
                     if(currentFrame%2==0)
                     {
                        logic.role.setRightAreaAttack
                           (
                              isPlayer,
                              containerIndex,
                              (byte)-1,
                              isPlayer?(byte)0:(byte)1,
                              (byte)-1,
                              x,y,0,
                              logic.canvas.c.CameraX,
                              logic.canvas.c.CameraY,
                              logic.canvas.c.CameraX+logic.canvas.c.CameraW,
                              logic.canvas.c.CameraY+logic.canvas.c.CameraH,
                              480
                           );
                     }
                  }
               }
               else if(attackName==3)
               {
                  if(orderState==1)
                  {
                     if(currentFrame==1)
                     {
                        logic.canvas.makeEffectAction(6,0,0,logic.role.player.x,logic.role.player.y-logic.role.player.z,logic.role.player.y-20-1);
                        logic.canvas.makeEffectAction(10,0,0,logic.role.player.x,logic.role.player.ct-logic.role.player.z,logic.role.player.y-20-1);
                     }
                     logic.canvas.c.setCameraJarringY(10);
                     // Even frames of skill 3 state 1 set isBoZaoSan while the screen shakes.
                     if(currentFrame%2==0)
                     {
                        logic.role.isBoZaoSan=true;
                     }
                  }
                  else if(orderState==3)
                  {
                     // Skill 3 state 3 drops one ice burst per frame at a random point 40 inside
                     // the screen edges and 10 inside the move area.
                     int powerByIce_x=Util.getARandomInt(logic.canvas.c.CameraX+40,logic.canvas.c.CameraX+logic.canvas.c.CameraW-40);
                     int powerByIce_y=Util.getARandomInt(logic.role.getMoveAreaYT()+10,logic.role.getMoveAreaYB()-10);
                     logic.canvas.makeEffectAction(16,0,face?0:1,powerByIce_x,powerByIce_y,powerByIce_y);
                     logic.canvas.makeEffectAction(6,0,0,powerByIce_x,powerByIce_y,powerByIce_y+20);
                     logic.role.setRightAreaAttack
                        (
                           isPlayer,
                           containerIndex,
                           (byte)-1,
                           isPlayer?(byte)0:(byte)1,
                           (byte)-1,
                           powerByIce_x,
                           powerByIce_y,0,
                           powerByIce_x-80,
                           powerByIce_y-200,
                           powerByIce_x+80,
                           powerByIce_y,
                           80
                        );
                     logic.canvas.c.setCameraJarringY(10);
                     logic.role.isBoZaoSan=true;
                  }
                  else if(orderState==7)
                  {
                     if(currentSkillAttackArray!=null)
                     {
                        if(currentSkillAttackArray==null||currentSkillAttackArray.length>=2)
                        {
                           // The last pair of state 7 scatters random bursts from frame 4 on, like
                           // state 3.
                           if(currentSkillAttackIndex+1>=currentSkillAttackArray.length-1)
                           {
                              if(currentFrame>=4)
                              {
                                 int powerByIce_x=Util.getARandomInt(logic.canvas.c.CameraX+40,logic.canvas.c.CameraX+logic.canvas.c.CameraW-40);
                                 int powerByIce_y=Util.getARandomInt(logic.role.getMoveAreaYT()+10,logic.role.getMoveAreaYB()-10);
                                 logic.canvas.makeEffectAction(6,0,0,powerByIce_x,powerByIce_y,powerByIce_y+20);
                                 logic.role.setRightAreaAttack
                                    (
                                       isPlayer,
                                       containerIndex,
                                       (byte)-1,
                                       isPlayer?(byte)0:(byte)1,
                                       (byte)-1,
                                       powerByIce_x,
                                       powerByIce_y,0,
                                       powerByIce_x-80,
                                       powerByIce_y-200,
                                       powerByIce_x+80,
                                       powerByIce_y,
                                       80
                                    );
                                 logic.canvas.c.setCameraJarringY(10);
                                 logic.role.isBoZaoSan=true;
                              }
                           }
                           else
                           {
                              boolean canPower=true;
                              int powerByIce_x=0;
                              if(face)
                              {
                                 // Other pairs lay bursts in a line ahead: frame 4 at x+155, frame
                                 // 5 at x+325, frame 6 at x+495, stopping once a point is past the
                                 // screen edge.
                                 powerByIce_x=x+155+(currentFrame-4)*170;
                                 if(powerByIce_x>logic.canvas.c.CameraX+logic.canvas.c.CameraW)
                                 {
                                    canPower=false;
                                 }
                              }
                              else
                              {
                                 powerByIce_x=x-155-(currentFrame-4)*170;
                                 if(powerByIce_x<logic.canvas.c.CameraX)
                                 {
                                    canPower=false;
                                 }
                              }
                              if(canPower)
                              {
                                 if(currentFrame>=4)
                                 {
                                    int powerByIce_y=y;
                                    logic.canvas.makeEffectAction(6,0,0,powerByIce_x,powerByIce_y,powerByIce_y);
                                    logic.role.setRightAreaAttack
                                       (
                                          isPlayer,
                                          containerIndex,
                                          (byte)-1,
                                          isPlayer?(byte)0:(byte)1,
                                          (byte)-1,
                                          powerByIce_x,
                                          powerByIce_y,0,
                                          powerByIce_x-80,
                                          powerByIce_y-200,
                                          powerByIce_x+80,
                                          powerByIce_y,
                                          80
                                       );
                                    logic.canvas.c.setCameraJarringY(10);
                                    logic.role.isBoZaoSan=true;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
               else if(attackName==4)
               {
                  if(orderState==1)
                  {
                     if(currentFrame==1)
                     {
                        // Skill 4 hits the whole camera rectangle once, on frame 1 after landing.
                        logic.role.setRightAreaAttack
                           (
                              isPlayer,
                              containerIndex,
                              (byte)-1,
                              isPlayer?(byte)0:(byte)1,
                              (byte)-1,
                              x,y,0,
                              logic.canvas.c.CameraX,
                              logic.canvas.c.CameraY,
                              logic.canvas.c.CameraX+logic.canvas.c.CameraW,
                              logic.canvas.c.CameraY+logic.canvas.c.CameraH,
                              480
                           );
                        logic.canvas.c.setCameraJarringY(10);
                        logic.role.isBoZaoSan=true;
                     }
                  }
               }
            }
         }
      }
      if(order==5)
      {
         // Landing from a throw (order 5) kicks up dust on both sides at frames 1 and 4.
         if(currentFrame==1||currentFrame==4)
         {
            logic.canvas.makeEffectAction(13,0,0,
               x-Math.abs(cr-cl)*2/6,
               y,
               y);
            logic.canvas.makeEffectAction(13,0,1,
               x+Math.abs(cr-cl)*2/6,
               y,
               y);
         }
      }
      // Skill 1 pair (8,15) and basic attacks with state 6 indexes 3 or 5 add a slash effect on
      // the given frame.
      if(bodyName==0
         &&order==2
         &&attackType==1
         &&attackName==1
         &&orderState==1
         &&currentState==8
         &&currentStateIndex==15
         &&currentFrame==1)
      {
         logic.canvas.makeEffectAction(1,0,face?0:1,x,y,y);
      }
      else if(bodyName==0
         &&order==2
         &&attackType==0
         &&currentState==6
         &&(currentStateIndex==3||currentStateIndex==5)
         &&currentFrame==2)
      {
         logic.canvas.makeEffectAction(1,0,face?0:1,x,y,y);
      }
   }
   /**
    * Lowers each of the player's skill cooldowns by one per unpaused tick and never below 0.
    */
   private void skillCDLoopUpdate()
   {
      if(!framePause)
      {
         if(isPlayer)
         {
            for(byte i=0;i<currentSkillLoop.length;++i)
            {
               if(currentSkillLoop[i]>0)
               {
                  currentSkillLoop[i]--;
               }
               else
               {
                  currentSkillLoop[i]=0;
               }
            }
         }
      }
   }
   /**
    * One cooldown per skill, indexed by attackName; setPlayerSkillOrder loads it from
    * logic.getCurrentUseSkillCD.
    */
   protected int[] currentSkillLoop=new int[6];
   /**
    * Loops the special death frames from logic.canvas.specialDeadAction while drawSpecialDead is
    * set.
    */
   private void specialDeadActionUpdate()
   {
      if(drawSpecialDead)
      {
         if(specialDeadFrame<logic.canvas.specialDeadAction.length)
         {
            specialDeadFrameIndex=logic.canvas.specialDeadAction[specialDeadFrame];
            specialDeadFrame++;
         }
         else
         {
            specialDeadFrame=0;
            specialDeadFrameIndex=logic.canvas.specialDeadAction[specialDeadFrame];
            specialDeadFrame++;
         }
      }
   }
   /**
    * Updates every non-null slot whether or not it is used; actorUpDate calls this outside its
    * isUsed checks, so projectiles keep flying after their owner is removed.
    */
   private void waveUpdate()
   {
      if(wave!=null)
      {
         for(byte i=0;i<wave.length;++i)
         {
            if(wave[i]!=null)
            {
               wave[i].actorUpDate();
            }
         }
      }
   }
   /**
    * Steps the current animation by one frame. A frame row holds the frame index, then an optional
    * x shift applied in the facing direction and an optional z value subtracted from z. When the
    * animation runs out, the order decides what follows and the recursive call shows the next
    * animation's first frame in the same tick.
    */
   protected void actionUpdate()
   {
      if(!framePause&&isUsed)
      {
         if(currentFrame<action[currentState][currentStateIndex].length)
         {
            framesIndex=action[Math.abs(currentState)][currentStateIndex][currentFrame][0];
            if(action[currentState][currentStateIndex][currentFrame].length>=2)
            {
               if(face)
               {
                  x=x+action[currentState][currentStateIndex][currentFrame][1];
               }
               else
               {
                  x=x-action[currentState][currentStateIndex][currentFrame][1];
               }
            }
            if(action[currentState][currentStateIndex][currentFrame].length>=3)
            {
               z=z-action[currentState][currentStateIndex][currentFrame][2];
            }
            currentFrame++;
            // Movement, the arc and projectile spawning run after currentFrame++, so they see the
            // index of the next frame.
            moveCount();
            guiJiUpdate();
            setWaveStart();
         }
         else
         {
            // Walking and order 10 loop their animation; a throw in order 4 holds its last frame
            // until guiJiUpdate lands it.
            if(order==1)
            {
               setOrder((byte)1);
            }
            else if(order==4)
            {
               currentFrame--;
            }
            else if(order==2)
            {
               attackActionNext();
            }
            else if(order==5)
            {
               if(isDead)
               {
                  setOrder((byte)6);
               }
               else
               {
                  setOrder((byte)0);
               }
            }
            else if(order==6)
            {
               // Death type 3 keeps looping its lying animation so roleDieUpdate can count
               // deadLeaveTime; other types pause and hand over to roleDieUpdate.
               if(currentDeadType!=3)
               {
                  framePause=true;
                  isInDeadState=true;
                  return;
               }
               else
               {
                  setOrder(order);
               }
            }
            else if(order==7)
            {
               framePause=true;
               isDeadAllOver=true;
               return;
            }
            else if(order==8)
            {
               setAttackOrder((byte)0,(byte)0);
            }
            else if(order==9)
            {
               isUsed=false;
               isDrawSprite=false;
               framePause=false;
               isDead=true;
               return;
            }
            else if(order==10)
            {
               setOrder((byte)10);
            }
            else
            {
               setOrder((byte)0);
            }
            // Coming back to order 0 from a landing sets the AI's isJiFeiQuick.
            if(ai!=null)
            {
               if(order==0&&oldOrder==5)
               {
                  ai.isJiFeiQuick=true;
               }
            }
            // An idle animation that ends and restarts gives the AI another decision.
            if(order==0&&oldOrder==0)
            {
               if(ai!=null)
               {
                  ai.run();
               }
            }
            actionUpdate();
         }
         if(z<=0)
         {
            changeSkillState=0;
         }
      }
   }
   /**
    * Gears run their timers and gear frames; other actors run the copter script, combo window,
    * transform, cooldowns and frames, then the collision area is rebuilt to match the new frame.
    * Projectiles update even when the owner is unused, and roleDieUpdate runs last so it sees the
    * state this tick produced.
    */
   protected void actorUpDate()
   {
      if(propertyType==3)
      {
         gearUpdate();
         if(isUsed)
         {
            gearActionUpdate();
            setCollidedArea();
         }
         waveUpdate();
      }
      else
      {
         copterRunUpdate();
         if(isUsed)
         {
            doubleHitLoopUpdate();
            changeBodyLoopUpdate();
            skillCDLoopUpdate();
            actionUpdate();
            setCollidedArea();
         }
         waveUpdate();
         if(!framePause)
         {
            if(isUsed)
            {
               jiQiActionUpdate();
            }
         }
         if(isUsed)
         {
            limitRole2Update();
            limitCopyUpdate();
            poisoningBufferActionUpdate();
            specialDeadActionUpdate();
            moveSootUpdate();
         }
         roleDieUpdate();
      }
   }
   /**
    * Counts one connected hit per combo attack and wraps: with six attacks, doubleHit 5 becomes 0.
    * It needs currentAttackArray set, with at least one entry, whenever doubleHitting is true.
    */
   protected void addDoubleHit()
   {
      if(doubleHitting)
      {
         if(!doubleHitEnd)
         {
            doubleHitEnd=true;
            doubleHit++;
            doubleHit=(byte)((doubleHit+currentAttackArray.length)%currentAttackArray.length);
         }
      }
   }
   /**
    * Marks the actor dead, hidden, paused and unused.
    */
   protected void clear()
   {
      isDead=true;
      isDrawSprite=false;
      framePause=true;
      isUsed=false;
   }
   /**
    * Removes the copter and, if the player summoned it, releases logic.role.currentInCopterSkill.
    */
   protected void closeCopter()
   {
      isDead=true;
      isUsed=false;
      isDrawSprite=false;
      framePause=true;
      if(currentCopterIsPlayer)
      {
         logic.role.currentInCopterSkill=false;
      }
   }
   /**
    * Frame rows from index 2 on list modules as module, transform, dx and dy; each is drawn at x
    * plus dx (mirrored in drawModule) and y+dy-z, so raising z lifts the sprite.
    */
   @Override
   public void draw(Camera camera)
   {
      for(int i=2;i<frames[framesIndex].length;i++)
      {
         drawModule(camera,frames[framesIndex][i][0],frames[framesIndex][i][1],x,frames[framesIndex][i][2],y+frames[framesIndex][i][3]-z,face);
      }
   }
   /**
    * Draws the charge effect first so the sprite covers it, then either the sprite or, while
    * changeSkillState is nonzero and z is not 0, the skill change image at the alpha from
    * skillChangeImageA; the timer, special death and soot follow.
    */
   protected void drawActor(Camera camera)
   {
      if(isUsed&&isDrawSprite)
      {
         drawJiQiAction();
         if(changeSkillState!=0&&z!=0)
         {
            int typeNum=0;
            if(bodyName==1
               ||bodyName==3
               ||bodyName==6
               ||bodyName==12)
            {
               typeNum=0;
            }
            else
            {
               typeNum=1;
            }
            logic.canvas.tg.g.setAlpha(skillChangeImageA[logic.counter%skillChangeImageA.length]*255/100);
            if(face)
            {//右向
               logic.canvas.tg.drawImage
                  (
                     logic.canvas.skillChangeImage[typeNum],
                     camera.getX(x),
                     camera.getY(y-z),
                     2,
                     Graphics.HCENTER|Graphics.BOTTOM
                  );
            }
            else
            {// 左向
               logic.canvas.tg.drawImage
                  (
                     logic.canvas.skillChangeImage[typeNum],
                     camera.getX(x),
                     camera.getY(y-z),
                     0,
                     Graphics.HCENTER|Graphics.BOTTOM
                  );
            }
            logic.canvas.tg.g.setAlpha(255);
         }
         else
         {
            draw(camera);
         }
         drawBaoZhaBoxTime();
      }
      if(isUsed)
      {
         drawSpecialDeadAction();
      }
      drawMoveSoot();
   }
   /**
    * Reads a module as image index, x, y, width and height (a four-entry module uses image 0),
    * swaps the image for transform or weapon states, and draws the region mirrored about drawX
    * when facing left.
    */
   @Override
   public void drawModule(Camera camera,int m,int transform,int drawX,int dx,int drawY,boolean face)
   {
      //	~~~~~~~获取绘制参数模块中的X,Y,W,H~~~~~~~~
      int indexNum;
      short modX;
      short modY;
      short modW;
      short modH;
      if(modules[m].length==5)
      {
         indexNum=modules[m][0];
         modX=modules[m][1];
         modY=modules[m][2];
         modW=modules[m][3];
         modH=modules[m][4];
      }
      else
      {
         indexNum=0;
         modX=modules[m][0];
         modY=modules[m][1];
         modW=modules[m][2];
         modH=modules[m][3];
      }
      // For name 54 while transformed with currentPlayerType 0, modules of image 0 when riding or
      // image 1 when walking draw from the last image of the set instead.
      if(name==54)
      {
         if(isByMotoBike)
         {
            if(isChangeBody())
            {
               if(currentPlayerType==0)
               {
                  if(indexNum==0)
                  {
                     indexNum=image.length-1;
                  }
               }
            }
         }
         else
         {
            if(isChangeBody())
            {
               if(currentPlayerType==0)
               {
                  if(indexNum==1)
                  {
                     indexNum=image.length-1;
                  }
               }
            }
         }
      }
      //	~~~~~~~~绘制模块~~~~~~~~~
      if(indexNum>=0&&indexNum<image.length)
      {
         if(indexNum>=0&&indexNum<image.length)
         {
            if(image[indexNum]!=null)
            {
               tempImage=image[indexNum];
               // For name 54 on foot with currentPlayerType not 0, modules using
               // playerWeaponImageId draw from playerWeaponImages[logic.npcWeaponType].
               if(name==54)
               {
                  if(!isByMotoBike)
                  {
                     if(!(currentPlayerType==0))
                     {
                        if(indexNum==logic.canvas.playerWeaponImageId)
                        {
                           tempImage=logic.canvas.playerWeaponImages[logic.npcWeaponType];
                        }
                     }
                  }
               }
               if(face)
               {
                  if(camera.drawAble(drawX+dx,drawY,modW,modH,transform))
                  {
                     camera.tg.drawRegion
                        (
                           tempImage,
                           modX,
                           modY,
                           modW,modH,
                           transform,
                           camera.getX(drawX+dx),
                           camera.getY(drawY)
                        );
                  }
               }
               else
               {
                  // Mirroring maps each MIDP Sprite transform to its horizontal mirror partner:
                  // values 0 to 3 flip bit 2 (0, TRANS_NONE, becomes 2, TRANS_MIRROR) and values 4
                  // to 7 flip bit 1, while dx is subtracted instead of added.
                  if(transform<4)
                  {//0,1,2,3
                     if(camera.drawAble(drawX-dx,drawY,modW,modH,transform^2))
                     {
                        camera.tg.drawRegion
                           (
                              tempImage,
                              modX,
                              modY,
                              modW,
                              modH,
                              transform^2,
                              camera.getX(drawX-dx),
                              camera.getY(drawY)
                           );
                     }
                  }
                  else
                  {
                     if(camera.drawAble(drawX-dx,drawY,modW,modH,transform^1))
                     {
                        camera.tg.drawRegion
                           (
                              tempImage,
                              modX,
                              modY,
                              modW,
                              modH,
                              transform^1,
                              camera.getX(drawX-dx),
                              camera.getY(drawY)
                           );
                     }
                  }
               }
               tempImage=null;
            }
         }
      }
   }
   /**
    * Draws every non-null projectile slot; each drawActor checks its own flags.
    */
   protected void drawWaveActor(Camera camera)
   {
      if(wave!=null)
      {
         for(byte i=0;i<wave.length;++i)
         {
            if(wave[i]!=null)
            {
               wave[i].drawActor(camera);
            }
         }
      }
   }
   /**
    * Reports whether the gear at gearRunContainerIndex is running; a missing role, container or
    * slot counts as not running, so gearUpdate treats the gear as idle.
    */
   protected boolean gearIsDoRunning()
   {
      if(logic.role!=null)
      {
         if(logic.role.enemyContainer!=null)
         {
            if(gearRunContainerIndex>=0&&gearRunContainerIndex<logic.role.enemyContainer.length)
            {
               if(logic.role.enemyContainer[gearRunContainerIndex]!=null)
               {
                  return logic.role.enemyContainer[gearRunContainerIndex].gearDoRunning;
               }
            }
         }
      }
      return false;
   }
   /**
    * Resets every death-sequence flag and counter before a new life; deadLeaveTime and isDead are
    * left for the caller.
    */
   protected void initDieInfo()
   {
      isInDeadState=false;
      isDeadAllOver=false;
      currentDeadType=0;
      currentFlashTime=0;
      deadFushCounter=0;
      isDeadFallItem=false;
      isSetDeadAction=false;
      drawSpecialDead=false;
      inDeadTime=0;
      inDeadType=0;
   }
   /**
    * Restarts the charge animation at frame 0; setAttackOrder calls it on entering a charging
    * stage.
    */
   protected void initJiQiInfo()
   {
      jiQiFrame=0;
      jiQiFrameIndex=logic.canvas.jiQiAction[jiQiFrame];
   }
   /**
    * Restarts the special death animation at its first frame.
    */
   protected void initSpecialDeadInfo()
   {
      specialDeadFrame=0;
      specialDeadFrameIndex=logic.canvas.specialDeadAction[specialDeadFrame];
   }
   /**
    * Builds a new pool: 10 slots for bodies 1, 6 and 12, 20 for the copter body 13 and 5 for the
    * rest; each slot gets its index and this actor as owner.
    */
   protected void initWave()
   {
      wave=null;
      int waveCount=5;
      if(bodyName==1
         ||bodyName==6
         ||bodyName==12)
      {
         waveCount=10;
      }
      else if(bodyName==13)
      {
         waveCount=20;
      }
      wave=new offensiveSprite[waveCount];
      for(byte i=0;i<wave.length;++i)
      {
         wave[i]=new offensiveSprite();
         wave[i].index=i;
         wave[i].initOffensive(this);
      }
   }
   protected boolean isChangeBody()
   {
      return isChangeBody;
   }
   /**
    * Starts action name at frame 0, index 0 and rebuilds the collision area so it matches the
    * first frame.
    */
   protected void setAction(byte name)
   {
      currentFrame=0;
      currentState=name;
      currentStateIndex=0;
      framesIndex=action[Math.abs(currentState)] [currentStateIndex][currentFrame] [0];
      setCollidedArea();
   }
   protected void setAction(byte name,byte index)
   {
      currentFrame=0;
      currentState=name;
      currentStateIndex=index;
      framesIndex=action[Math.abs(currentState)] [currentStateIndex][currentFrame] [0];
      setCollidedArea();
   }
   /**
    * Starts an attack: records oldOrder, enters order 2 and clears the hit bookkeeping so the new
    * attack can hit again. Type 0 plays action 6 at index attackName; other types go through
    * setSkillAction using the orderState already set. orderState is not reset here, which lets
    * attackActionNext restart the same stage.
    */
   protected void setAttackOrder(byte attackType1,byte attackName1)
   {
      oldOrder=order;
      order=2;
      isAttacking=true;
      seriesAttack=false;
      isAttacked=false;
      beatPlayer=false;
      beatRole=new short[0];
      attackType=attackType1;
      attackName=attackName1;
      if(attackType==0)
      {
         setAction((byte)6,attackName);
      }
      else
      {
         setSkillAction();
         if(isPlayerJiQi())
         {
            initJiQiInfo();
         }
      }
   }
   /**
    * Rebuilds the collision areas for the current frame with setA and setC, then applies overrides
    * in order; later checks win, and the ones that clear cAble only ever turn it off.
    */
   protected void setCollidedArea()
   {
      setA();
      setC();
      az=20;
      cz=5;
      if((bodyName==3||bodyName==4)
         &&order==2
         &&attackType==1
         &&attackName==0)
      {
         az=40;
         // Bodies 3 and 4 clear aAble through the wind-up and the rising half of their leap.
         if(orderState==0||(orderState==1&&t<f>>1))
         {
            aAble=false;
         }
      }
      if((bodyName==0||bodyName==1)
         &&order==2
         &&attackType==1)
      {
         az=40;
         cAble=false;
      }
      if((bodyName==0)
         &&order==2
         &&attackType==1
         &&attackName==0
         &&orderState==1)
      {
         // The dash widens the area by 30 on each side and raises az to 60 while aAble holds.
         if(aAble)
         {
            az=60;
            al=al-30;
            ar=ar+30;
         }
      }
      if(propertyType==3)
      {
         if(bodyName==24)
         {
            // A body-24 gear's cl..cr span its whole travel: initX1 500, gearMoveSpace 120 and cl
            // 470 at x 500 give less 30 and a span of 470 to 650.
            int less=Math.abs(cl-x);
            if(gearInitFace)
            {
               cl=initX1-less;
               cr=initX1+gearMoveSpace+less;
            }
            else
            {
               cl=initX1-gearMoveSpace-less;
               cr=initX1+less;
            }
         }
         cz=30;
      }
      if(logic.isMissionOver||logic.isMissionAgoOver)
      {
         if(isPlayer)
         {
            cAble=false;
         }
      }
      if(ai!=null)
      {
         if(ai.retreat)
         {
            cAble=false;
         }
      }
      if(isBoss)
      {
         if(order==2)
         {
            cAble=false;
         }
      }
      if(isHaveStartDialog)
      {
         cAble=false;
      }
      if(bodyName==13)
      {
         cAble=false;
      }
      if(order==8||order==9)
      {
         cAble=false;
      }
      if(isLimitRole2)
      {
         if(order==2)
         {
            cAble=false;
         }
      }
      if(isLimitCopying)
      {
         cAble=false;
      }
   }
   /**
    * Claims a free slot for a copter bomb with a six-byte script and this actor's attack kind;
    * returns -1 when no slot is free.
    */
   protected byte setCopterFallBomb(int x1,int y1,int z1,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF)
   {
      if(wave!=null)
      {
         for(byte i=0;i<wave.length;++i)
         {
            if(wave[i]!=null)
            {
               if(!wave[i].isUsed)
               {
                  wave[i].isUsed=true;
                  wave[i].delayTime=0;
                  wave[i].framePause=false;
                  if(wave[i].delayTime<=0)
                  {
                     wave[i].isDrawSprite=true;
                  }
                  else
                  {
                     wave[i].isDrawSprite=false;
                  }
                  wave[i].x=x1;
                  wave[i].y=y1;
                  wave[i].z=z1;
                  wave[i].face=face;
                  wave[i].currentAttackArray=new byte[]
                     {
                        2,0,0,4,0,1
                     };
                  wave[i].paoWuXianS=paoWuXianS;
                  wave[i].paoWuXianH=paoWuXianH;
                  wave[i].paoWuXianY=paoWuXianY;
                  wave[i].paoWuXianF=paoWuXianF;
                  wave[i].paoWuXianRunFace=false;
                  wave[i].currentAttackIndex=0;
                  wave[i].isAttacking=true;
                  wave[i].attackType=attackType;
                  wave[i].attackName=attackName;
                  wave[i].setCurrentOrder();
                  return i;
               }
            }
         }
      }
      return -1;
   }
   /**
    * Loads the (phase, time) pair at index, resets the loop and sets the start order: phase 0
    * idles, 1 attacks and 2 moves at v_x 50, each at initZ.
    */
   protected void setCopterPhase(byte index)
   {
      copterAllPhaseIndex=index;
      currentCopterPhase=(byte)copterAllPhase[copterAllPhaseIndex*2];
      currentCopterPhaseTime=copterAllPhase[copterAllPhaseIndex*2+1];
      currentCopterPhaseLoop=0;
      switch(currentCopterPhase)
      {
         case 0:
            this.z=this.initZ;
            setOrder((byte)0);
            break;
         case 1:
            z=initZ;
            setAttackOrder((byte)0,(byte)0);
            break;
         case 2:
            this.z=this.initZ;
            this.v_x=50;
            setOrder((byte)1);
            break;
      }
   }
   /**
    * Keeps the caller's array itself (no copy) and starts at entry 0, decoding entries as in
    * setCurrentArrayAttack.
    */
   protected void setEnemyAttackOrder(byte[] array)
   {
      currentAttackArray=null;
      currentAttackArray=array;
      currentAttackIndex=0;
      setCurrentArrayAttack();
   }
   /**
    * Claims a free slot for a thrown box whose script uses name twice; returns -1 when no slot is
    * free.
    */
   protected byte setFallBoxUp(int x1,int y1,int z1,int paoWuXianS,int paoWuXianH,int paoWuXianY,int paoWuXianF,byte name)
   {
      if(wave!=null)
      {
         for(byte i=0;i<wave.length;++i)
         {
            if(wave[i]!=null)
            {
               if(!wave[i].isUsed)
               {
                  wave[i].isUsed=true;
                  wave[i].delayTime=0;
                  wave[i].framePause=false;
                  if(wave[i].delayTime<=0)
                  {
                     wave[i].isDrawSprite=true;
                  }
                  else
                  {
                     wave[i].isDrawSprite=false;
                  }
                  wave[i].x=x1;
                  wave[i].y=y1;
                  wave[i].z=z1;
                  wave[i].face=face;
                  wave[i].currentAttackArray=new byte[]
                     {
                        2,name,0,4,name,1
                     };
                  wave[i].paoWuXianS=paoWuXianS;
                  wave[i].paoWuXianH=paoWuXianH;
                  wave[i].paoWuXianY=paoWuXianY;
                  wave[i].paoWuXianF=paoWuXianF;
                  wave[i].paoWuXianRunFace=false;
                  wave[i].currentAttackIndex=0;
                  wave[i].isAttacking=false;
                  wave[i].setCurrentOrder();
                  return i;
               }
            }
         }
      }
      return -1;
   }
   /**
    * Counts a run, restarts the cooldown and runs the linked gear; a body-6 trigger removes itself
    * once the run budget is spent.
    */
   protected void setGearRunCommand()
   {
      if(logic.role!=null)
      {
         if(logic.role.enemyContainer!=null)
         {
            if(gearRunContainerIndex>=0&&gearRunContainerIndex<logic.role.enemyContainer.length)
            {
               if(logic.role.enemyContainer[gearRunContainerIndex]!=null)
               {
                  currentGearRunTime++;
                  currentGearCDTime=gearCDTime;
                  logic.role.enemyContainer[gearRunContainerIndex].setGearRun();
                  if(bodyName==6)
                  {
                     if(gearRunTime>=0&&currentGearRunTime>=gearRunTime)
                     {
                        isDead=true;
                        framePause=true;
                        isDrawSprite=false;
                        isUsed=false;
                     }
                  }
               }
            }
         }
      }
   }
   /**
    * setOrder comes first, because it resets state and starts action 3 before the arc begins.
    */
   protected void setJiFeiOrder(int distance,int height,int time,int z1,boolean face1)
   {
      setOrder((byte)4);
      setPaoWuXian(distance,height,0,time,z1,face1);
   }
   /**
    * Switches order: records oldOrder, resets orderState and orderLoop, clears the attack flags
    * and starts the matching action; order 2 goes through setPlayerAttackOrder, so every order-2
    * entry opens or resumes a combo.
    */
   protected void setOrder(byte order1)
   {
      oldOrder=order;
      order=order1;
      setOrderState((byte)0);
      isAttacking=false;
      seriesAttack=false;
      isAttacked=false;
      switch(order)
      {
         case 0:
            clearDoubleHit();
            if(propertyType==3&&bodyName==6)
            {
               setAction((byte)5);
            }
            else if(propertyType==3&&bodyName==26)
            {
               // A body-26 gear shows action 0 while it can still run and index 1 while its target
               // runs or its budget is spent.
               if(gearStarting&&!gearIsDoRunning()&&(gearRunTime<0||currentGearRunTime<gearRunTime))
               {
                  setAction((byte)0);
               }
               else
               {
                  setAction((byte)0,(byte)1);
               }
            }
            else if(logic.role.boxTypeCanChange(this))
            {
               setAction((byte)0,currentBoxBodyState);
            }
            else
            {
               setAction((byte)0);
            }
            break;
         case 1:
            setMoveAttack();
            // Re-entering order 1 keeps a running walk animation, so step sounds stay in time; it
            // restarts only after the animation has ended.
            if(currentState==1)
            {
               if(currentFrame>=action[Math.abs(currentState)][currentStateIndex].length)
               {
                  setAction((byte)1);
               }
            }
            else
            {
               setAction((byte)1);
            }
            break;
         case 2:
            setPlayerAttackOrder();
            break;
         case 3:
            if(logic.role.boxTypeCanChange(this))
            {
               setAction((byte)2,currentBoxBodyState);
            }
            else
            {
               setAction((byte)2);
            }
            break;
         case 4:
            setAction((byte)3);
            break;
         case 5:
            setAction((byte)4);
            break;
         case 6:
            setAction((byte)5);
            break;
         case 7:
            setAction((byte)5,(byte)1);
            break;
         case 8:
            setAction((byte)8,(byte)0);
            break;
         case 9:
            setAction((byte)8,(byte)1);
            break;
         case 10:
            setAction((byte)2);
            break;
      }
   }
   /**
    * Changing the stage also restarts orderLoop, which gearMoveCount uses as its per-stage tick
    * count.
    */
   protected void setOrderState(byte stateOrder)
   {
      orderState=stateOrder;
      orderLoop=0;
   }
   /**
    * Records the arc start and resets t. A distance below the frame count becomes 0, selecting the
    * time-based vertical curve in guiJiUpdate: s 4 over 8 frames gives 0, while 20 over 5 gives 4
    * per step.
    */
   protected void setPaoWuXian(int s,int h,int dy,int frame1,int z1,boolean face1)
   {
      isRunPaoWuXian=true;
      runFace=face1;
      runPaoWuAction=false;
      noteX=x;
      noteY=y;
      noteZ=z1;
      t=0;
      f=frame1;
      attackSpace=s;
      attackY=dy;
      attackH=h;
      if(attackSpace<f)
      {
         attackSpace=0;
      }
   }
   /**
    * Starts a player skill after dropping any combo, so the next basic attack begins from entry 0.
    * For body 0, skills 0 to 2 take their dash count, air hit count or transform time from logic,
    * and the skill's cooldown slot is loaded, so attackName1 must be below 6.
    */
   protected void setPlayerSkillOrder(byte attackName1)
   {
      doubleHitting=false;
      doubleHitEnd=false;
      doubleHit=0;
      doubleHitLoop=0;
      currentAttackArray=null;
      currentAttackIndex=0;
      setAttack((byte)1,attackName1);
      if(bodyName==0)
      {
         switch(attackName1)
         {
            case 0:
               skillMoveTime=(byte)logic.getCurrentSkillAttackTime1();
               break;
            case 1:
               airAttackNum=(byte)logic.getCurrentSkillAttackTime2();
               break;
            case 2:
               changeBodyTime=logic.getCurrentSkillAttackTime3();
               break;
         }
         currentSkillLoop[attackName1]=logic.getCurrentUseSkillCD(attackName1);
      }
   }
}
