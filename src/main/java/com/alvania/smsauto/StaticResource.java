package com.alvania.smsauto;

/**
 * Fixed numeric resource ids; they have to match the ids generated for the app's resources, or
 * lookups resolve to the wrong or a missing resource.
 */
public class StaticResource {
    /**
     * Each value is the raw int for the resource named by its field.
     */
    public static int layout_popu_msg = 0x7f030025;

    public static int id_tv_name = 0x7f0b00cc;
    public static int id_tv_phone = 0x7f0b00cd;
    public static int id_iv_call = 0x7f0b00c9;
    public static int id_iv_quit = 0x7f0b00cb;

    public static int id_tv_page = 0x7f0b00d0;

    public static int id_viewpager = 0x7f0b00cf;
    public static int id_iv_new = 0x7f0b00d1;
    public static int id_tv_time = 0x7f0b00d2;

    public static int id_ll_btn_bar = 0x7f0b00d3;
    public static int id_btn_read = 0x7f0b00d4;
    public static int id_ll_bar_delete = 0x7f0b00d5;
    public static int id_btn_delete_del = 0x7f0b00d6;
    public static int id_btn_delete_can = 0x7f0b00d7;
    public static int id_ll_bar_reply = 0x7f0b00d8;
    public static int id_btn_reply_back = 0x7f0b00d9;
    public static int id_btn_reply_edit = 0x7f0b00da;
    public static int id_btn_reply_send = 0x7f0b00db;

    public static int anim_init_title_show = 0x7f040004;
    public static int anim_msg_pop_up = 0x7f040009;
    public static int anim_msg_pop_down = 0x7f040006;
    public static int anim_msg_pop_new_up = 0x7f040008;
    public static int anim_msg_pop_new_down = 0x7f040007;

    public static int dimen_msg_pop_tv_text_size = 0x7f06001b;
    public static int dimen_msg_pop_tv_rl_padding = 0x7f06001c;

    public static int style_pupuMsgStyle = 0x7f090017;


}
