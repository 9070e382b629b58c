package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import tool.TGraphics;

public class GameCanvas
  extends Canvas
  implements Runnable, GameData
{
  protected GameLogic logic;
  protected TGraphics tg = new TGraphics();
  Font font = Font.getFont(32, 0, 8);
  Font font2 = Font.getFont(32, 0, 0);
  protected int fontHeight;
  protected int fontWidth;
  private String[] ztStr;
  private String ztStr1;
  protected final int interfacePublicPH;
  protected int interfacePublicMessageY;
  private Image[] logoImage;
  private Image[] interfaceLoadImage;
  private Image interfaceWeaponRimImage;
  protected Image[] playerWeaponImages;
  private Image interfaceWeaponKeyImage;
  private Image interfaceWeaponMoneyImage;
  private Image interfaceWeaponMedalImage;
  private Image[] interfaceInfoImage;
  protected int[] interfaceWQLeaveUpKeyArea;
  
  private void drawGameInterfaceWQ()
  {
    drawDirRect((byte)0, 115, this.interfacePublicMessageY, 570, this.interfacePublicPH);
    drawDirRect((byte)1, 125, this.interfacePublicMessageY + 2 + 34 + 10, 110, 112);
    // The top box shows weapon1. The box at the bottom of the panel shows weapon2, so the two
    // together read as a before/after pair.
    this.tg.drawRegion(this.playerWeaponImages[this.logic.getWeaponImageID(this.logic.weapon1)], 0, 0, 95, 112, 0, 125, this.interfacePublicMessageY + 2 + 34 + 10);
    int i = this.interfacePublicMessageY + 2 + 34 + 4;
    // Row width is 570 - 130 - 5 = 435. Rows start at x=245 and end at 680, leaving 5 px inside
    // the panel's right edge at 685.
    int j = 570 - (245 - 115) - 5;
    // Cue type 0 is the idle screen. Every other type keeps the same panel but uses different row
    // backgrounds, and types 1 to 6 add an overlay drawn after the panel.
    if (this.logic.interfaceCueFrameType == 0)
    {
      drawWeaponBackArea((byte)4, 118, this.interfacePublicMessageY + 2, 564);
      // When weapon1 equals weapon2 only one name is shown. Otherwise the two names sit on either
      // side of an arrow centred at x=400.
      if (this.logic.weapon1 == this.logic.weapon2)
      {
        setFont(this.font2);
        drawString(this.logic.getWeaponName(this.logic.weapon2), 400, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, 17, 0, this.logic.getWeaponColor(this.logic.weapon2));
        setFont(this.font);
      }
      else
      {
        setFont(this.font2);
        drawString(this.logic.getWeaponName(this.logic.weapon1), 385, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, 24, 0, this.logic.getWeaponColor(this.logic.weapon1));
        drawString("→", 400, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, 17, 0, 16777215);
        drawString(this.logic.getWeaponName(this.logic.weapon2), 415, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, 20, 0, this.logic.getWeaponColor(this.logic.weapon2));
        setFont(this.font);
      }
      // Row n sits at i + 38*n (34 px row plus 4 px gap). Text is centred with (34 - fontHeight) /
      // 2, so a 20 px font starts 7 px into the row.
      drawArgb((byte)1, 245, i + 34 * 0 + 4 * 0, 0 + j, 34);
      drawString("生命", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), 20, 0, 16777215);
      // Each stat row passes the weapon2 value first and the weapon1 value second. The last flag
      // is true only for the 暴击 row.
      drawChangeNums(this.logic.getWeaponLife(this.logic.weapon2), this.logic.getWeaponLife(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), false);
      drawArgb((byte)1, 245, i + 34 * 1 + 4 * 1, 0 + j, 34);
      drawString("攻击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), 20, 0, 16777215);
      drawChangeNums(this.logic.getWeaponAttack(this.logic.weapon2), this.logic.getWeaponAttack(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), false);
      drawArgb((byte)1, 245, i + 34 * 2 + 4 * 2, 0 + j, 34);
      drawString("防御", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), 20, 0, 16777215);
      drawChangeNums(this.logic.getWeaponDefend(this.logic.weapon2), this.logic.getWeaponDefend(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), false);
      drawArgb((byte)1, 245, i + 34 * 3 + 4 * 3, 0 + j, 34);
      drawString("暴击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), 20, 0, 16777215);
      drawChangeNums(this.logic.getDoubleAttckNum(this.logic.weapon2), this.logic.getDoubleAttckNum(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), true);
    }
    else
    {
      drawWeaponBackArea((byte)0, 118, this.interfacePublicMessageY + 2, 564);
      setFont(this.font2);
      drawString(this.logic.getWeaponName(this.logic.weapon2), 400, this.interfacePublicMessageY + 2 + (34 - this.fontHeight) / 2 - 2, 17, 0, this.logic.getWeaponColor(this.logic.weapon2));
      setFont(this.font);
      drawWeaponBackArea((byte)1, 245, i + 34 * 0 + 4 * 0, 0 + j);
      drawString("生命", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), 20, 0, 16777215);
      drawChangeNums(this.logic.getWeaponLife(this.logic.weapon2), this.logic.getWeaponLife(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 0 + 4 * 0), false);
      drawWeaponBackArea((byte)0, 245, i + 34 * 1 + 4 * 1, j);
      drawString("攻击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), 20, 0, 16777215);
      drawChangeNums(this.logic.getWeaponAttack(this.logic.weapon2), this.logic.getWeaponAttack(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 1 + 4 * 1), false);
      drawWeaponBackArea((byte)2, 245, i + 34 * 2 + 4 * 2, j);
      drawString("防御", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), 20, 0, 16777215);
      drawChangeNums(this.logic.getWeaponDefend(this.logic.weapon2), this.logic.getWeaponDefend(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 2 + 4 * 2), false);
      drawWeaponBackArea((byte)0, 245, i + 34 * 3 + 4 * 3, j);
      drawString("暴击", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), 20, 0, 16777215);
      drawChangeNums(this.logic.getDoubleAttckNum(this.logic.weapon2), this.logic.getDoubleAttckNum(this.logic.weapon1), 245 + 5 + this.fontWidth * 2 + 40, 245 + 5 + this.fontWidth * 2 + 200, i + (34 - this.fontHeight) / 2 + (34 * 3 + 4 * 3), true);
    }
    drawWeaponBackArea((byte)4, 245, i + (34 * 4 + 4 * 4), j);
    drawString("升级费用：", 245 + 5, i + (34 - this.fontHeight) / 2 + (34 * 4 + 4 * 4), 20, 0, 16777215);
    drawDirRect((byte)1, 125, i + (34 * 4 + 4 * 4) + 34 - 20, 110, 112);
    this.tg.drawRegion(this.playerWeaponImages[this.logic.getWeaponImageID(this.logic.weapon2)], 0, 0, 95, 112, 0, 125, i + (34 * 4 + 4 * 4) + 34 - 20);
    // Anchor 33 is BOTTOM|HCENTER, so both rims stand on top of the image box. counter % 3 lifts
    // them 0 to 2 px for a bobbing effect.
    this.tg.g.drawImage(this.interfaceWeaponRimImage, 153, i + (34 * 4 + 4 * 4) + 34 - 20 - this.logic.counter % 3, 33);
    this.tg.g.drawImage(this.interfaceWeaponRimImage, 206, i + (34 * 4 + 4 * 4) + 34 - 20 - this.logic.counter % 3, 33);
    // The cost rows start after five label characters (升级费用：). Their width shrinks by the same
    // amount so they still end at x=680.
    drawWeaponBackArea((byte)3, 245 + 5 + this.fontWidth * 5, i + (34 * 5 + 4 * 5), j - (245 + 5 + this.fontWidth * 5 - 245));
    this.tg.g.drawImage(this.interfaceWeaponMoneyImage, 245 + 5 + this.fontWidth * 5, i + (34 * 5 + 4 * 5) + 17, 3);
    drawString("" + this.logic.getWeaponNeedMoney(this.logic.weapon2), 245 + 5 + this.fontWidth * 5 + 30, i + (34 - this.fontHeight) / 2 + (34 * 5 + 4 * 5), 20, 0, 16777215);
    drawWeaponBackArea((byte)1, 245 + 5 + this.fontWidth * 5, i + (34 * 6 + 4 * 6), j - (245 + 5 + this.fontWidth * 5 - 245));
    this.tg.g.drawImage(this.interfaceWeaponMedalImage, 245 + 5 + this.fontWidth * 5, i + (34 * 6 + 4 * 6) + 17, 3);
    drawString("" + this.logic.getWeaponNeedMedal(this.logic.weapon2), 245 + 5 + this.fontWidth * 5 + 30, i + (34 - this.fontHeight) / 2 + (34 * 6 + 4 * 6), 20, 0, 16777215);
    // The clip keeps the title background inside the panel. It must be reset to the full 800x480
    // screen before anything else is drawn.
    this.tg.g.setClip(115, 0, 568, 480);
    drawDoubleTitleBack(265, this.interfacePublicMessageY + this.interfacePublicPH - 36 - 20, 460);
    this.tg.g.setClip(0, 0, 800, 480);
    drawWeaponBackArea((byte)4, 118, this.interfacePublicMessageY + this.interfacePublicPH - 36, 564);
    // The key image and the success-rate text are placed relative to the panel bottom. The text is
    // centred on the key height in interfaceWQLeaveUpKeyArea[3].
    this.tg.g.drawImage(this.interfaceWeaponKeyImage, this.interfaceWQLeaveUpKeyArea[0], this.interfacePublicMessageY + this.interfacePublicPH - Math.abs(this.interfaceWQLeaveUpKeyArea[1] - 475), 20);
    drawString("成功率：" + this.logic.getWeaponSuccessRandom(this.logic.weapon2) + "%", 308, this.interfacePublicMessageY + this.interfacePublicPH - Math.abs(this.interfaceWQLeaveUpKeyArea[1] - 475) + (this.interfaceWQLeaveUpKeyArea[3] - this.fontHeight) / 2, 20, 0, 14546252);
    if (this.logic.interfaceCueFrameType == 1)
    {
      // This overlay is drawn after the whole panel so that it covers it. A 150 px band is centred
      // vertically: y = (480 - 150) / 2 = 165.
      drawArgb((byte)2, 0, (480 - 150) / 2, 800, 150);
      i = (480 - 150) / 2 + 150 - 43 - 20;
      drawString("升级中。。。", 400, i - 10, 65, 0, 16777215);
      // Shift binds looser than minus, so this is (800 - 402) >> 1 = 199, which centres the 402 px
      // frame.
      this.tg.g.drawImage(this.interfaceLoadImage[0], 800 - 402 >> 1, i, 20);
      // The 348 px bar is inset (402 - 348) / 2 = 27 px, giving x=226, and is centred vertically
      // in the 43 px frame with (43 - 28) / 2 = 7.
      this.tg.g.drawImage(this.interfaceLoadImage[1], (402 - 348) / 2 + 199, i + ((43 - 28) / 2), 20);
      // The fill is revealed by clipping its width. With 5 of 10 loops done that is 5*348/10 = 174
      // px. Multiplying before dividing keeps integer precision.
      this.tg.g.setClip((402 - 348) / 2 + 199, 0, this.logic.currentWeaponUPLoop * 348 / this.logic.WeaponUPLoop, 480);
      this.tg.g.drawImage(this.interfaceLoadImage[2], (402 - 348) / 2 + 199, i + ((43 - 28) / 2), 20);
      // The clip must be restored, or the marker and every later draw would be cut to the progress
      // width.
      this.tg.g.setClip(0, 0, 800, 480);
      this.tg.g.drawImage(this.interfaceLoadImage[3], (402 - 348) / 2 + 199 + 348 / 2, i + ((43 - 28) / 2), 17);
    }
    else if (this.logic.interfaceCueFrameType == 2)
    {
      drawCueString("升级成功！恭喜得到：" + this.logic.getWeaponName(this.logic.weapon2), (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 3)
    {
      drawCueString("已经达到最高级！", (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 4)
    {
      drawCueString("金币不足！", (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 5)
    {
      drawCueString("徽章不足！", (byte)-1, (byte)-1, false);
    }
    else if (this.logic.interfaceCueFrameType == 6)
    {
      drawCueString("升级失败！没有得到：" + this.logic.getWeaponName(this.logic.weapon2), (byte)-1, (byte)-1, false);
    }
  }
  
  private void drawGameInterfaceXR()
  {
    drawDirRect((byte)0, 115, this.interfacePublicMessageY, 570, this.interfacePublicPH);
  }
  
  private void drawGameInterfaceXT()
  {
    drawDirRect((byte)0, 115, this.interfacePublicMessageY, 570, this.interfacePublicPH);
    // Value 3, and any value not listed, draws only the empty frame.
    switch (this.logic.interfaceCurrentTitleState)
    {
    case 0: 
      drawGameXT();
      break;
    case 1: 
      drawGameSet();
      break;
    case 2: 
      drawGameHelp();
      break;
    case 4: 
      drawGameAbout();
    }
  }
  
  private void drawGameInterfaceZC()
  {
    drawDirRect((byte)0, 115, this.interfacePublicMessageY, 570, this.interfacePublicPH);
  }
  
  private void drawGameInterfaceZJ()
  {
    drawDirRect((byte)0, 115, this.interfacePublicMessageY, 570, this.interfacePublicPH);
  }
  
  private void drawGameInterfaceZT()
  {
    drawDirRect((byte)0, 115, this.interfacePublicMessageY, 570, this.interfacePublicPH);
    
    this.tg.g.drawImage(this.interfaceInfoImage[0], 79, this.interfacePublicMessageY - 7, 20);
    int i = this.interfacePublicMessageY + 110;
    // Rows are spaced one font height plus 10 px apart. Labels are centred at x=305 and values at
    // x=495.
    int j = this.fontHeight + 10;
    int k = 0;
    while (k < this.ztStr.length)
    {
      drawString(this.ztStr[k], 305, i + k * j, 17, 12303315, 15921911);
      // With a live player, values come from the player object. Otherwise they are computed from
      // playerInfo[0] as the level and playerInfo[1], plus currentWeapon.
      if (this.logic.role.player != null)
      {
        if (k == 0)
        {
          this.ztStr1 = (this.logic.role.player.leavel + "");
        }
        else if (k == 1)
        {
          this.ztStr1 = (this.logic.role.player.nonceExperience + "/" + this.logic.role.player.experience);
        }
        else if (k == 2)
        {
          this.ztStr1 = (this.logic.role.player.nonceLife + "/" + this.logic.role.player.life);
        }
        else if (k == 3)
        {
          // Attack is shown as a range "min--max", where max adds addRandomAttack to the base
          // attack plus weapon attack.
          this.ztStr1 = (this.logic.getPlayerFightAttack(this.logic.role.player.leavel) + this.logic.getWeaponAttack(this.logic.role.player.weapon) + "--" + (this.logic.getPlayerFightAttack(this.logic.role.player.leavel) + this.logic.getWeaponAttack(this.logic.role.player.weapon) + this.logic.addRandomAttack));
        }
        else if (k == 4)
        {
          this.ztStr1 = (this.logic.getPlayerDefend(this.logic.role.player.leavel) + this.logic.getWeaponDefend(this.logic.role.player.weapon) + "");
        }
        else if (k == 5)
        {
          this.ztStr1 = (this.logic.getPlayerDoubleAttack(this.logic.role.player.leavel) + this.logic.getDoubleAttckNum(this.logic.role.player.weapon) + "%");
        }
      }
      else if (k == 0)
      {
        this.ztStr1 = (this.logic.playerInfo[0] + "");
      }
      else if (k == 1)
      {
        this.ztStr1 = (this.logic.playerInfo[1] + "/" + this.logic.getPlayerCommonExperience(this.logic.playerInfo[0]));
      }
      else if (k == 2)
      {
        // With no live player, life is shown as full: the same total on both sides of the slash.
        this.ztStr1 = (this.logic.getPlayerLife(this.logic.playerInfo[0]) + this.logic.getWeaponLife(this.logic.currentWeapon) + "/" + (this.logic.getPlayerLife(this.logic.playerInfo[0]) + this.logic.getWeaponLife(this.logic.currentWeapon)));
      }
      else if (k == 3)
      {
        this.ztStr1 = (this.logic.getPlayerAttack(this.logic.playerInfo[0]) + this.logic.getWeaponAttack(this.logic.currentWeapon) + "--" + (this.logic.getPlayerAttack(this.logic.playerInfo[0]) + this.logic.getWeaponAttack(this.logic.currentWeapon) + this.logic.addRandomAttack));
      }
      else if (k == 4)
      {
        this.ztStr1 = (this.logic.getPlayerDefend(this.logic.playerInfo[0]) + this.logic.getWeaponDefend(this.logic.currentWeapon) + "");
      }
      else if (k == 5)
      {
        this.ztStr1 = (this.logic.getPlayerDoubleAttack(this.logic.playerInfo[0]) + this.logic.getDoubleAttckNum(this.logic.currentWeapon) + "%");
      }
      // ztStr1 is a field set only for k 0 to 5. Any label past the sixth repeats the previous
      // value.
      drawString(this.ztStr1, 495, i + k * j, 17, 12303315, 15921911);
      k = (byte)(k + 1);
    }
  }
  
  /**
   * Later calls paint over earlier ones: background, then weapon, then the bar at y=340, then the
   * tip at y=390.
   */
  private void drawGameLoading()
  {
    createLoadWeaponImage();
    drawLoadBack();
    drawLoadWeapon();
    drawLoad(340);
    drawLoadTiShi(390);
  }
  
  private void drawGameLogoCp()
  {
    this.tg.g.setColor(16777215);
    // The screen is cleared to white (0xFFFFFF) across the full 800x480 area. The logo is then
    // centred, since anchor 3 is HCENTER|VCENTER.
    this.tg.g.fillRect(0, 0, 800, 480);
    
    this.tg.g.drawImage(this.logoImage[0], 400, 240, 3);
  }
  
  private void drawGameLogoSp()
  {
    this.tg.g.setColor(16777215);
    this.tg.g.fillRect(0, 0, 800, 480);
    
    this.tg.g.drawImage(this.logoImage[0], 400, 240, 3);
  }
}
