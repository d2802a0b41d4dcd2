/*
 * Collects the integer codes shared across the editor plus one string constant. All of them are
 * static final compile-time constants, so every use is inlined into the class that reads it. Most
 * codes are small hex numbers grouped under the Chinese comments. Two of them share a value, so a
 * code by itself does not always identify the name behind it.
 */
package com.xinlan.imageeditlibrary.editimage.bean;

public class ConstantLogo {

    public static final int TRANS = 0x2;
    public static final int COLOR = 0x8;
    public static final int FILTER = 0x3;
    public static final int GET_PHOTO = 0x4;
    public static final int UPDATE_PHOTO = 0x5;
    public static final int PUZZLE = 0x6;
    public static final int INITFILTER = 0x7;
    /**
     * Written in hex, PAINT and UNPAINT are 13 and 14, which sit between PREVIEW (11) and CAMER
     * (15).
     */
    public static final int PAINT = 0xd;
    public static final int UNPAINT = 0xe;
    public static final int PREVIEW = 0xb;
    public static final int SHOWWORK = 0xa;
    /**
     * SHOWVIEW and ACTION_REQUEST_EDITIMAGE both equal 9. A single switch cannot list both as case
     * labels, and a receiver that sees 9 cannot tell which one was meant.
     */
    public static final int SHOWVIEW = 0x9;
    public static final int CAMER = 0xf;
    public static final int ACTION_REQUEST_EDITIMAGE = 0x9;
    //新增加的值拼图的时候
    public static final int ADDIMAGE = 0x1;
    /**
     * In decimal, 0x64 is 100 and 0x68 is 104, so these two do not collide with any other code in
     * the class.
     */
    public static final int COLORPHOTO = 0x64;
    public static final int DELETEIMAGE = 0x68;

    public static final int TEXTURE = 0x21;       // TEXTURE
    public static final int PURE_COLOR = 0x20;    // PURE_COLOR
    public static final int WATER_COLOR = 0x23;   // WATER_COLOR
    public static final int RAMP_COLOR = 0x22;    // RAMP_COLOR
    public static final int ADD_TEXT = 0x24;       // ADD_TEXT

    //盖图参数
    public static final int MATTER_DATA = 0x25;   //传递盖图数据
    public static final int MATTER_TYPE = 0x26;   //传递盖图形状

    //输出盖图和文字属性参数
    public static final int TEXT_TYPE = 0x27;                // 输出文字形状
    public static final int TEXT_TRANSPARENCY = 0x28;        // 输出文字透明度
    public static final int IMAGE_TRANSPARENCY = 0x29;    //输出图片透明度
    /**
     * In hex, 0x32 is 50, not 32. This block uses 48 to 53, with TEXT_COLOR (48) and IMAGE_COLOR
     * (49) declared after the codes above them.
     */
    public static final int IV_EM = 0x32;                    //输出斜体
    public static final int IV_BOLD = 0x33;                //输出圆角
    public static final int IMAGE_COLOR = 0x31;            //图片取色
    public static final int TEXT_COLOR = 0x30;            //文字取色
    public static final int TEXT = 0x78;            //文字

    public static final int SPACE_SIZE = 0x34;               //输出间隔大小
    public static final int TYPEFACE_DATA = 0x35;             //输出字体样式

    /**
     * A fixed remote image address built from concatenated literals. Because only literals are
     * joined, it is still a compile-time constant string.
     */
    public static final String URL = "https://timgsa.baidu.com/timg?image&" +
            "quality=80&size=b9999_10000&" +
            "sec=1488533478235&di=11c5a9a69813e5ae6f05b48ffd06f701" +
            "&imgtype=0&src=http%3A%2F%2Fwww.005.tv%2Fuploads%2Fallimg%2F160725" +
            "%2F22-160H51JR1110.jpg";
    /**
     * WIDTH_LINE and HEIGHT_LINE (56, 57) and the two position codes (54, 55) fill the range just
     * after TYPEFACE_DATA (53).
     */
    public static final int WIDTH_LINE = 0x38;              //输出边框宽度
    public static final int HEIGHT_LINE = 0x39;             //输出边框高度
    public static final int GONEMAP_POSITION = 0x36;        //输出编辑后删除文字的位置
    public static final int VISIBMAP_POSITION = 0x37;      //输出编辑后添加文字的位置
    //公式参数
    public static final int ALL_HIDE = 0x40;              //全隐藏参数
    public static final int SHOW_COVERAGE = 0x41;         //全显示参数
    public static final int RESULT_FIGURE = 0x42;           //输出结果参数

    //svg和svg路径
    public static final int SVG_COLOR = 0x43;         //输出svg颜色参数
    public static final int SVG_CHANGE = 0x45;         //输出svg更改参数

    /**
     * Written in decimal and far above every hex code, so these two never overlap the others.
     */
    public static final int DEFAULT_COLOR = 10086101;        //添加颜色默认参数
    public static final int ADD_COLOR = 10086102;        //添加颜色参数

    public static final int ADD_CANVAS = 0X70;                //调用废板参数

    //盖图图层
    public static final int CROP_IMAGE = 0X6a;                //剪裁边缘图层
    public static final int IMAGE_SVG = 0X69;                //保存SVG图层
    public static final int STARTPUZZLE = 0X6b;              //开始绘制图层

    //画笔图层遮盖图层
    public static final int PAINTLIST = 0X6C;                 //画笔图层

    //方便回调操作
    public static final int PAINTRETURN = 0X6d;                 //画笔回调
    public static final int TEXT_DATA = 0x6e;                 //文字长度

    //选择界面
    public static final int SELECT_VIEW = 0x6f;              // 选择界面图层

    //接收废板绘制结果图片
    public static final int ADD_CROP = 0x71;
    //福袋图片
    public static final int  IMAGEANDSVG = 0x74;
}
