/*
 * Shows a bottom help dialog whose title and text come from a HelpType constant, either on demand
 * through show or when a wired ImageView is tapped through showImg. show first tries to hide the
 * soft keyboard when given an Activity, then hands the title and text to LayoutDialogUtil's
 * buttomHelp. HelpType holds the help strings for each field of the action editor, and showImg
 * routes every tap through show.
 */
package com.velmetia.kyauto.Util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.velmetia.kyauto.Base.MyApp;

public class HelpUtils {

    /**
     * Both branches call buttomHelp with the same title and text. They differ only in the final
     * boolean, which is false for an Activity context and true for any other context.
     */
    public static void show(Context context, HelpType type) {
        if (context instanceof Activity) {
            // Hide the soft keyboard before the help dialog is shown
            try {
                // If no view has focus, getCurrentFocus returns null and the next line throws. The
                // catch logs it, and the finally block still shows the dialog.
                Activity activity = (Activity) context;
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This sits in finally so that a failure to hide the keyboard never stops the
                // dialog from appearing.
                LayoutDialogUtil.getInstance().buttomHelp(context, type.getTitle(), type.getValue(), false);
            }
        } else {
            LayoutDialogUtil.getInstance().buttomHelp(context, type.getTitle(), type.getValue(), true);
        }

    }

    /**
     * The listener passes MyApp.getContext() rather than the view's own context, so which branch
     * of show runs depends on what that method returns. helpType is final so the anonymous
     * listener can capture it.
     */
    public static void showImg(ImageView view, final HelpType helpType) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(MyApp.getContext(), helpType);
            }
        });
    }

    /**
     * Each constant pairs a dialog title with the help text for one editor field. Every constant
     * uses the same title string, so only the value text tells them apart. The constant names are
     * grouped by action kind prefix, such as point_, rect_, swipe_, img_, text_, judge_, wait_ and
     * input_.
     */
    public enum HelpType {

        name("说明", "动作名称，建议编辑时输入自己可以快速记住的名称，以便后续查找。"),
        repeat("说明", "重复次数，也就是动作要重复执行多少次。\n输入0或1都会执行一次\n输入-1表示执行无限次"),
        type("说明", "动作分类，用于标记动作所属的动作类型，以便我们可以对动作进行分类"),
        icon("说明", "动作图标，可以直接选择一张相片，也可以直接拍照"),
        remark("说明", "动作说明，简单说明下动作的使用场景、使用方法、可为空"),

        execute("说明", "触发方式，也就表示动作通过何种方式进行触发。\n手动方式：用户需要手动点击才可以执行;\n时间触发：时间到了后Quicker;\n通知文字触发：检测到通知栏出现目标文字后，自动触发;\n屏幕文字触发：检测到屏幕出现目标文字后，自动触发(只实用于Android原生文字)"),
        action("说明", "具体动作，最终要执行的动作，用户可以在这里把要做的动作串联起来，并且在动作之间设置合理的延时。程序便会从上往下依次执行用户设置好的动作。\n比如:打开微信——延时3秒——点击朋友圈"),
        min_duration("说明", "表示延时的最小时间;\n最终时间会在最小值和最大值直接随机生成;\n如果想固定时间，请设置最小值=最大值"),
        max_duration("说明", "表示延时的最大时间;\n最终时间会在最小值和最大值直接随机生成;\n如果想固定时间，请设置最小值=最大值"),

        point_location("说明", "点击位置，一般情况下，我们可以通过拖动瞄准点即可自动获取坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标。"),
        point_repeat("说明", "表示要点击当前坐标多少次，-1标示无限次。\n注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。"),
        point_duration("说明", "表示点击按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上"),
        point_offset("说明", "表示点击时随机偏移多少，比如： 设置的偏移量为10像素，那么实际执行时会随机在0-10的像素范围内点击"),

        rect_rect("说明", "区域范围，依次为：左、右、上、下。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标。"),
        rect_repeat("说明", "表示要随机点击多少次，-1标示无限次。\n注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。"),
        rect_duration("说明", "表示两次点击的时间间隔，建议设为50ms左右"),

        swipe_start("说明", "表示滑动开始的坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标"),
        swipe_end("说明", "表示滑动结束的坐标。如果想获取精确坐标，我们可以在开发者模式——打开开发者指针来并获取手机的具体坐标"),
        swipe_repeat("说明", "表示滑动多少次，-1标示无限次。\n注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。"),
        swipe_duration("说明", "表示从滑动起点到滑动终点的时间，建议设为300ms左右"),
        swipe_offset("说明", "表示点击滑动偏移多少，比如： 设置的偏移量为10像素，那么实际执行时会随机偏移0-10像素"),

        img_src("说明", "要查找的目标图片，可以对图片进行裁剪和旋转"),
        img_like("说明", "目标相似度，只有目标图片满足阀值后才点击，比如：阀值设为80%，那么图片的相似度大于等于80%才有点击"),
        img_repeat("说明", "表示要点击目标图片多少次，-1标示无限次。\n注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。"),
        img_duration("说明", "表示对目标按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上"),
        img_offset("说明", "表示点击时偏移目标图片多少，比如： 设置的偏移量为10像素，那么实际执行时会随机偏移0-10像素"),

        text_tip("说明", "表示要提示的文字"),
        text_view("说明", "表示要操作的控件属性"),
        for_action("说明", "表示要执行的动作列表"),
        for_repeat("说明", "表示这几个动作要重复执行多少次"),

        text_src("说明", "表示您要点击的目标文字"),
        text_ocr("说明", "勾选后，将采用OCR文字识别方式。通常，我们把文字分为两大类：\n1.Android原生文字:此类文字可以直接复制或获取，识别速度最快，优先选择，不需要勾选OCR文字识别；\n2.非Android原生文字:如图片文字，网页文字，此类文字无法直接获取，建议勾选OCR文字识别，OCR识别原理是截图后进行文字提取，速度较慢。"),
        text_repeat("说明", "表示要点击目标文字多少次，-1标示无限次。\n注意：因为是单线程设计，如果设为-1，则会一直点击当前位置，后面的步骤也会不执行。"),
        text_duration("说明", "表示点击按下去的时间时间，如果只是单击，建议默认50ms，如果是长按，建议设为2000ms以上"),
        text_offset("说明", "表示点击时偏移目标文字多少，比如： 设置的偏移量为10像素，那么实际执行时会随机偏移0-10像素"),

        judge_text("说明", "表示要判断的目标文字"),
        judge_if("说明", "表示发现目标文字后要执行的动作"),
        judge_else("说明", "表示没有发现目标文字后要执行的动作"),

        wait_text("说明", "表示要等待的目标文字"),
        wait_time("说明", "表示要等待的时间\n如果超过时间，则执行下一步"),

        input_src("说明", "表示您要输入的文字"),
        input_cover("说明", "如果输入框已经有文字，是否覆盖原来的文字"),
        input_num("说明", "如果当前有多个输入框，要输入到第几个输入框"),

        inputForm_src("说明", "表示您要输入的文字列表"),
        inputForm_text("说明", "直接输入，您可以直接输入文字"),
        inputForm_txt("说明", "导入文件，您可以直接导入手机里面的txt文件,UTF-8格式，一行表示一条内容"),
        /**
         * The lone semicolon ends the constant list, so the fields and constructor that follow can
         * be declared.
         */
        ;
        private String title;
        private String value;

        HelpType(String title, String value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Enum constants are single shared instances. A change made here lasts for the rest of the
         * process and affects every later show call that uses this constant.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        /**
         * Same as setTitle: this replaces the help text for every caller of this constant, not
         * just the current dialog.
         */
        public void setValue(String value) {
            this.value = value;
        }
    }


}
