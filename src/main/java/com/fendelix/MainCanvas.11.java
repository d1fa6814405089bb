package com.fendelix;

import com.nokia.mid.ui.FullCanvas;
import com.fendelix.game.Actor;
import com.fendelix.game.GameCons;
import com.fendelix.game.Origin;
import com.fendelix.game.PhyCons;
import com.fendelix.game.XUtils;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends FullCanvas implements GameCons, PhyCons,
        Runnable {
    static Graphics g;
    String[][] s;
    public Font[] fonts = XUtils.fonts;//声明字体

    int countActivatiionEnhanceTips;
    /**
     *  激活提示
     */
    public void drawActivatiionEnhanceTips(Image[] img, Origin gameEffect, byte[][] weaponData) {
        // The tip plays as a timed reveal driven by countActivatiionEnhanceTips. Hole backgrounds
        // appear at 12, 36 and 60, hole texts at 0, 24 and 48, the activation attribute at 72 and
        // the closing effect at 84. Changing one threshold shifts that step relative to the
        // others.
        int fumo_x = 300;
        int fumo_y = 182;
        int fumo_h = 24;
        final int fumo_string_x = 360;
        final int fumo_string_y = 185;
        final int fumo_x_offset = -40;
        final int fumo_y_offset = 40;

        // Drawing order matters: the full backdrop goes first, then the text plate, then the hole
        // layers, so each later frame paints over the earlier ones.
        drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
        //底板
        drawOneFrame(img, Actor.resoure[29].framepicData[31], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
        //文字底板
        if (gL.getActivationEnhanceAttribute(gL.basicEnhanceSign) != -1 && countActivatiionEnhanceTips >= 72) {
            drawOneFrame(img, Actor.resoure[29].framepicData[45 + gL.getActivationEnhanceAttribute(gL.basicEnhanceSign)], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
        }

        // Each pass handles one enhance hole of the current weapon. The hole's entry sits at
        // column 3 + i * 2 + 1, which gives columns 4, 6 and 8 for i = 0, 1, 2.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                if (countActivatiionEnhanceTips >= 12) {
                    // Colour frames are grouped three per colour, one per hole. Colour c at hole i
                    // uses frame c * 3 + 22 + i, so colour 2 at hole 0 is frame 28.
                    drawOneFrame(img, Actor.resoure[29].framepicData[gL.getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]) * 3 + 22], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                }
                //          第一孔背景

                drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[weaponData[gL.player.weaponIndex][3 + i * 2 + 1]]], fumo_x, 360- (fumo_h * i + fumo_y), 0x1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
                //            第一屏幕文字
                drawStringX(gL.allString[1][0][6][weaponData[gL.player.weaponIndex][3 + i * 2 + 1]], fumo_string_x, (fumo_h * i + fumo_string_y - 7), 0x4 | 0x10, g, fonts[0], getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]), 0, 0);

            } else if (i == 1) {
                if (countActivatiionEnhanceTips >= 36) {
                    drawOneFrame(img, Actor.resoure[29].framepicData[gL.getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]) * 3 + 23], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                }
                if (countActivatiionEnhanceTips >= 24) {
                    //          第二孔背景
                    drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[weaponData[gL.player.weaponIndex][3 + i * 2 + 1]]], fumo_x, 360- (fumo_h * i + fumo_y), 0x1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
                    //            第二屏幕文字
                    drawStringX(gL.allString[1][0][6][weaponData[gL.player.weaponIndex][3 + i * 2 + 1]], fumo_string_x, (fumo_h * i + fumo_string_y - 7), 0x4 | 0x10, g, fonts[0], getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]), 0, 0);
                }

            } else if (i == 2) {
                if (countActivatiionEnhanceTips >= 60) {
                    drawOneFrame(img, Actor.resoure[29].framepicData[gL.getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]) * 3 + 24], fumo_x_offset, 360-fumo_y_offset, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                }
                if (countActivatiionEnhanceTips >= 48) {
                    //          第三孔背景
                    drawOneFrame(img, Actor.resoure[30].framepicData[gL.weaponEnhanceOrder[weaponData[gL.player.weaponIndex][3 + i * 2 + 1]]], fumo_x, 360- (fumo_h * i + fumo_y), 0x1, Actor.resoure[30].moduleData, (byte) 1, 0, 0, 30, 0, 0, 640, 360);
                    //            第三屏幕文字
                    drawStringX(gL.allString[1][0][6][weaponData[gL.player.weaponIndex][3 + i * 2 + 1]], fumo_string_x, (fumo_h * i + fumo_string_y - 7), 0x4 | 0x10, g, fonts[0], getEnhanceColor(weaponData[gL.player.weaponIndex][3 + i * 2 + 1]), 0, 0);

                }
            }

        }

        if (countActivatiionEnhanceTips >= 84) {
            gL.controlActorEffPaint(gL.menuEffect.effData[6], 0, -5, 29);
        }
    }

    int[] countStop;
    int[] moveSpeed;
    int captiontype;
    String err;
    int[] workStringW;
    public GameLogic gL;
    int fontW;
    int fontH;

    /**
     * Paints a full-screen caption scene: the side animations, then the fading caption text, then
     * speaker portraits for caption types that carry dialogue.
     */
    public void drawIllustratorCaption(Image[] img, Origin gameEffect, String[][][] caption, int length, int x, int y) {
        final int y_caption = 120;

        // The whole 640x360 screen is cleared first, because nothing else in this method repaints
        // the background.
        fillRect(0, 0, 640, 360, 0x000000);

        if(gL.asideAni != null && gL.asideAni.length > 0) {
            for(int i = 0; i < gL.asideAni.length; i++) {
                for(int j = 0; j < gL.asideAni[i].length; j++) {
                    // Finished or hidden aside animations are skipped, and null slots are allowed
                    // anywhere in the grid.
                    if(gL.asideAni[i][j] != null && !gL.asideAni[i][j].isFrameEnd && gL.asideAni[i][j].isShow) {
                        actorPaint(gL.asideAni[i][j],gL.image_role_all, 0 , 0);
                    }
                }
            }
        }

        // A negative captiontype suppresses the caption text but still lets the animations and the
        // hint string draw.
        if (captiontype >= 0) {
            drawWearCharacter(g, caption[captiontype], length, x, y);
        }
        if ((captiontype == 0x1 || captiontype == 0x3 || captiontype == 0x6 || captiontype == 0x8 || captiontype == 0x8) && Actor.resoure[40] != null) {	//有对话的需要显示对话者

            switch (captiontype) {
                case 0x1:
                    // moveSpeed[0] and moveSpeed[1] offset the two portraits horizontally from the
                    // centre line at x = 320.
                    drawOneFrame(img, Actor.resoure[40].framepicData[2], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[3], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                case 0x3:
                    drawOneFrame(img, Actor.resoure[40].framepicData[1], 320, y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;

                case 0x6:
                    drawOneFrame(img, Actor.resoure[40].framepicData[6], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[3], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                case 0x8:
                    drawOneFrame(img, Actor.resoure[40].framepicData[2], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[3], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                case 0x9:
                    drawOneFrame(img, Actor.resoure[40].framepicData[5], 320 + moveSpeed[0], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    drawOneFrame(img, Actor.resoure[40].framepicData[4], 320 + moveSpeed[1], y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);
                    break;
                default:
                    break;

            }

            // These black bars cover x 0 to 80 and 560 to 640, for y 38 to 162. They hide any part
            // of a shifted portrait that falls there, and are painted before the base plate so the
            // plate stays on top.
            g.setColor(0x000000);
            g.fillRect(0, 38, 80, 124);
            g.fillRect(560, 38, 80, 124);
            drawOneFrame(img, Actor.resoure[40].framepicData[0], 320, y_caption, 0x1, Actor.resoure[40].moduleData, (byte) 1, 0, 0, 40, 0, 0, 640, 360);//底板
        }
        drawString(MyString.matchStr[13][0x0d], 640, 360, 0x20 | 0x8, 0x3f3f3f, fonts[0]);

    }
    int color;
    int stringIndex;
    int moment;

    /**
     * Fades one caption line in, holds it, fades it out, then advances to the next line. moment
     * holds the phase: 0 is fade-in, 1 is hold, 2 is fade-out. Each call is one step.
     */
    public void drawWearCharacter(Graphics g, String[][] s, int length, int x, int y) {

        // 淡入、停留、淡出，然后切换到下一句
        if (moment == 0) {
            if (color <= 255) {
                // Fade-in rises twice as fast as fade-out. With length 10, the line reaches full
                // brightness in 13 calls and takes 26 calls to fade back to black. length must be
                // positive, or the fade never ends.
                color += length * 2;
                if (color >= 255) {
                    color = 255;
                    moment = 0x1;
                }
            }
        } else if (moment == 0x1) {
            color = 255;
            // The hold lasts exactly 5 calls. countStop[0] is reset when the hold ends, so the
            // next line starts its hold from zero.
            countStop[0]++;
            if (countStop[0] == 5) {
                moment = 0x2;
                countStop[0] = 0;
            }
        } else if (moment == 0x2) {
            if (color >= 0) {
                color -= length;
                if (color <= 0) {
                    color = 0;
                    moment = 0;
                    // After the last line, stringIndex is not advanced. Control passes to
                    // keyAutoCaption, and the last line stays selected.
                    if (stringIndex < s.length - 1) {
                        stringIndex++;
                    } else {
                        gL.keyAutoCaption();
                    }
                }
            }
        }
        // The fade works by drawing the text in grey from black to white, so it only reads as a
        // fade over a black background.
        g.setColor(color, color, color);

        // Column 1 of each caption row holds the text, wrapped at 600 pixels and centred on x.
        drawString(g, s[stringIndex][0x1], 0, x, y, fontH, 600, 0x10 | 0x1, fonts[0], 1);
    }

    /**
     * Draws the overlay for the current event. eventData[eventId][1] chooses the kind of event and
     * eventData[eventId][2] indexes its strings. An eventId of 0 or less draws nothing.
     */
    public void drawEvent(Origin gameEffect, Origin menuEffect, int sureId, int selectSureId, int infId, short casingFinish, short type, int eventId, short[][] eventData, String[][][][] allString, Image[] img) {
        final int casing_story_x = 160;
        final int casing_story_y_3 = 160 + 23;
        final int casing_story_h_3 = 20 + 1;
        final int playerH1 = 80;
        final int x_iftrue = 240;
        final int y_iftrue = 90;
        final int h_iftrue = 20 + 4;
        final int y_casing_three = 140 - 14;
        final int h_casing_three = 17 + 9;

        //判断事件
        if (eventId > 0) {
            drawString(err, -20, -30, 0x10 | 0x8, 0xFF0000, fonts[0]);
            //NPC对话
            if (eventData[eventId][0x1] == 0) {
                if (gL.isTeachLetterInScreen) {
                    // teachLetterInScreen is indexed by eventId - 18, so this branch needs eventId
                    // to be at least 18.
                    String s = gL.teachLetterInScreen[eventId - 18];//id从18起
                    // The player's world position is turned into screen coordinates by subtracting
                    // the camera. The y axis is flipped around 230 because world y grows upward
                    // here.
                    int i = gL.player.x - gL.worldCameraCoord[0] - gL.shortData[19];
                    int i1 = -gL.player.y + 230 + gL.worldCameraCoord[1];
                    drawStringX(s, i, gL.shortData[20] + i1, 0x1 | 0x10, g, fonts[0], 0xffd900, 0, 0);

                }
                gL.controlActorEffPaint(gameEffect.effData[5], gL.player.x, gL.player.y + playerH1, gameEffect.type);
            } //剧情 默认
            else if (eventData[eventId][0x1] == 0x8) {
                String s = allString[0][0][eventData[eventId][0x2]][gL.shortData[43]];
                if (casingFinish > 0) {
                    // String ids 53 to 79 map to entries 0 to 26 of activationEnhanceData, and to
                    // entries 40 to 66 of the scrolling-text table.
                    if (eventData[eventId][0x2] >= 53 && eventData[eventId][0x2] <= 79) {

                        drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 29);//绘制标题
                        }
                        setStringState(0, fonts[0]);
                        drawString(g, MyString.matchStr[12][0] + s + gL.activationEnhanceData[eventData[eventId][0x2] - 53] + gL.allString[1][0][2][eventData[eventId][0x2] - 53], 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 5, 0x10 | 0x4, fonts[0], 0);
                        int i = casing_story_h_3 * 0x2;

                        drawWorkString(0, casing_story_x, casing_story_y_3 + 42, 640 - casing_story_x * 2, casing_story_h_3, casing_story_x, gL.allString[1][0][7][eventData[eventId][0x2] - 53 + 40], 0x000000);
                        // The scroll width is estimated as character count times fontW, which
                        // assumes every glyph is fontW wide.
                        workStringW[1] = gL.allString[1][0][7][eventData[eventId][0x2] - 53 + 40].length() * fontW;
                        // The scrolling text moves 2 pixels per frame. It wraps once it has
                        // travelled its own width plus the 320-pixel box width, so it fully leaves
                        // the box before restarting.
                        workStringW[0] += 0x2;
                        if (workStringW[0] >= workStringW[1] + 640 - casing_story_x * 2) {
                            workStringW[0] = 0;
                        }
                    } else {

                        drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        if (type == 0) {
                            gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 29);
                        }
                        setStringState(0, fonts[0]);
                        drawString(g, s, 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 60, 0x10 | 0x4, fonts[0], 0);
                    }
                }
            }
            else if (eventData[eventId][0x1] == 0x9) {
                // Type 9 event panels are only drawn while gameState[0] is 7.
                if (GameLogic.gameState[0] == 7) {


                    drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);

                    if (eventId == 201 || eventId == 202) {
                        drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        drawOneFrame(img, Actor.resoure[29].framepicData[10], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        // For events 201 and 202, the fixed message depends on the scene and room.
                        // Any other scene falls back to the event's own lines, placed 26 pixels
                        // apart.
                        if (gL.sceneId == 0x2) {
                            drawString(MyString.matchStr[12][0x1], 320, y_casing_three + h_casing_three - 5, 0x10 | 0x1, 0, fonts[0]);
                        } else if (gL.sceneId == 0x1d && gL.roomId == 0) {
                            drawString(MyString.matchStr[12][0x1], 320, y_casing_three + h_casing_three - 31, 0x10 | 0x1, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x2], 320, y_casing_three + h_casing_three - 5, 0x10 | 0x1, 0, fonts[0]);
                        } else if (gL.sceneId == 0x1d && gL.roomId == 0x2) {
                            drawString(MyString.matchStr[12][0x4], 320, y_casing_three + h_casing_three - 5, 0x10 | 0x1, 0, fonts[0]);
                        } else {//绘制固定字段
                            for (int i = 0; i < allString[0][0x1][eventData[eventId][0x2]].length; i++) {
                                drawString(allString[0][0x1][eventData[eventId][0x2]][i], 320, y_casing_three + h_casing_three * i + 5, 0x10 | 0x1, 0, fonts[0]);
                            }
                        }
                    }
                    else if (eventId == 235) {
                        drawOneFrame(img, Actor.resoure[29].framepicData[20], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        // A value of -1 in shortData[122] selects the fixed bonus-area text. Any
                        // other value must be a valid index into draeTipsString.
                        if (gL.shortData[122] == -1){ //练级区拥有增益
                            drawString("练级区拥有3倍经验!", 320, y_iftrue, 0x10 | 0x1, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x6], 320, y_iftrue + h_iftrue * 1, 0x10 | 0x1, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x7], 320, y_iftrue + h_iftrue * 2, 0x10 | 0x1, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x8] + gL.player.money[1], 320, y_iftrue + h_iftrue * 3, 0x10 | 0x1, 0, fonts[0]);
                            drawString(MyString.matchStr[12][0x9], 320, y_iftrue + h_iftrue * 4, 0x10 | 0x1, 0, fonts[0]);
                        } else {
                            for (int i = 0; i < gL.draeTipsString[gL.shortData[122]].length; i++) {
                                drawString(gL.draeTipsString[gL.shortData[122]][i], 320, y_iftrue + h_iftrue * i, 0x10 | 0x1, 0, fonts[0]);

                            }
                        }
                    } else if (eventId >= 189 && eventId <= 198) {
                        drawOneFrame(img, Actor.resoure[29].framepicData[12], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);
                        // Events 189 to 198 map to weapon types 0 to 9. The displayed level is
                        // stored level + 1.
                        int tempWeaponType = eventId - 189;
                        drawString(MyString.matchStr[12][0xa], x_iftrue, y_iftrue, 0x10 | 0x4, 0, fonts[0]);
                        drawStringX(allString[1][0][1][tempWeaponType] + " + " + (gL.weaponData[gL.shortData[12]][11] + 1), 320, y_iftrue + h_iftrue, 0x1 | 0x10, g, fonts[0], getWeaponNameColor(tempWeaponType), 0, 0);
                        drawString(MyString.matchStr[12][0xe] + gL.getFullWeaponAttack(gL.shortData[12]), x_iftrue, y_iftrue + 48, 0x10 | 0x4, 0, fonts[0]);
                        drawString(MyString.matchStr[12][0x10], 320, y_iftrue + h_iftrue * 3, 0x10 | 0x1, 0, fonts[0]);
                        drawString(MyString.matchStr[12][0x11], 320, y_iftrue + h_iftrue * 4, 0x10 | 0x1, 0, fonts[0]);
                        drawString(MyString.matchStr[12][0x12] + gL.weaponRecastSpend[gL.weaponData[gL.shortData[12]][1]] + MyString.matchStr[12][0x13], 320, y_iftrue + h_iftrue * 5, 0x10 | 0x1, 0, fonts[0]);
                    }
                    // These two frames are drawn after every type 9 panel, so they sit above the
                    // panel contents.
                    drawOneFrame(img, Actor.resoure[29].framepicData[16], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框
                    drawOneFrame(img, Actor.resoure[29].framepicData[74], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框

                }
            }
            else if ((eventData[eventId][0x1] >= 0x1 && eventData[eventId][0x1] <= 0x6) || eventData[eventId][0x1] == 0x10 || eventData[eventId][0x1] == 0xf) {

                // Maps the event kind to its string table. Kind 0x10 keeps table 0 when it reaches
                // the story path.
                int tempStringIndex = 0;
                switch (eventData[eventId][0x1]) {
                    case 0x1:
                        tempStringIndex = 2;
                        break;
                    case 0x2:
                        tempStringIndex = 5;
                        break;
                    case 0x3:
                        tempStringIndex = 6;
                        break;
                    case 0x4:
                        tempStringIndex = 7;
                        break;
                    case 0x5:
                        tempStringIndex = 8;
                        break;
                    case 0x6:
                        tempStringIndex = 9;
                        break;
                    case 0xf:
                        tempStringIndex = 3;
                        break;
                    default:
                        break;
                }
                // Until casingFinish becomes non-zero, only the effect plays and the dialogue box
                // is not drawn.
                if (casingFinish == 0) {//执行不可避免的Eff事件
                    gL.controlActorEffPaint(menuEffect.effData[9], 0, 0, 29);
                } else {
                    drawOneFrame(img, Actor.resoure[29].framepicData[76], 0, 360, 0x1, Actor.resoure[29].moduleData, (byte) 1, 0, 0, 29, 0, 0, 640, 360);	//绘制背框
                    if (type == 0) {
                        gL.controlActorEffPaint(menuEffect.effData[6], 0, 0, 29);//绘制标题
                    }
                    setStringState(0, fonts[0]);
                    if (eventData[eventId][0x1] == 0x10 && eventId == 0xe) {
                        drawString(g, gL.allString_tips[gL.shortRmsData[10]][0], 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 5, 0x10 | 0x4, fonts[0], 0);
                    } else {
                        // The first field of a story line holds the speaker's portrait id as a
                        // decimal string. Short.parseShort throws NumberFormatException if it is
                        // not numeric. A negative id means no portrait is drawn.
                        int headId = Short.parseShort(allString[tempStringIndex][eventData[eventId][0x2]][gL.shortData[43]][0]);
                        if (headId >= 0) {
                            drawOneFrame(img, Actor.resoure[33].framepicData[headId], 0, 360, 0x1, Actor.resoure[33].moduleData, (byte) 1, 0, 0, 33, 0, 0, 640, 360);
                        }
                        drawStoryString(allString[tempStringIndex][eventData[eventId][0x2]], 0x000000, casing_story_x, casing_story_y_3, casing_story_h_3, 640 - casing_story_x * 2 + 5, 0x10 | 0x4, fonts[0]);
                    }

                }
            }
        }

    }
}
