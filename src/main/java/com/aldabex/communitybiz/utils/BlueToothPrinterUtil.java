/*
 * Builds an order receipt from Items as plain text and sends it to a PrinterEscCmd in two
 * escPrintText calls. The first call carries the platform header, shop title, order time, payment
 * line and product lines. The second carries the non-zero fees, the totals, the address, the
 * contact and the phone. One StringBuilder is reused for both and cleared between the two prints.
 */
package com.aldabex.communitybiz.utils;

import android.content.Context;

import com.aldabex.communitybiz.R;
import com.aldabex.communitybiz.model.Global;
import com.aldabex.communitybiz.model.Items;
import com.aldabex.communitybiz.model.Product;
import com.eztlib.PrinterEscCmd;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class BlueToothPrinterUtil {
    public static void Print(Context context, Items data) {

        StringBuilder printText = new StringBuilder();

        PrinterEscCmd printer = new PrinterEscCmd();

        List<Product> product = data.products;

        LinkedHashMap<String, LinkedList<String>> menuMsgMap = new LinkedHashMap<>(); // 存放主菜单项
        LinkedList<String> menuList = new LinkedList<>();
        for (Product p : product) {
            menuList.add(p.product_name + "$" + p.product_number + "$" + p.product_price);
        }
        menuMsgMap.put("", menuList);

        printText.append("\n========" + Global.PLAT_NAME + "========\n\r");
        printText.append(data.shop_title + "\n\n");

        printText.append("--------------------------------\n\n\n");
        printText.append(context.getString(R.string.下单时间) + Utils.convertDate(data.dateline, "yyyy.MM.dd HH:mm") + "\r\n\n");
        // When online_pay is "0", only the cash-on-delivery string prints. Otherwise pay_code
        // picks the method ("wxpay", "alipay", or the balance string for any other value), and
        // pay_status "1" gives paid while any other value gives unpaid. Example: pay_code "alipay"
        // with pay_status "0" prints T_支付方式, 支付宝支付 and 未支付 run together. pay_code must not be null
        // here, because equals is called on it.
        if ("0".equals(data.online_pay)) {
            printText.append(context.getString(R.string.支付方式货到付款));
        } else {
            printText.append(context.getString(R.string.T_支付方式)
                    + (data.pay_code.equals("wxpay") ? context.getString(R.string.微信支付)
                    : data.pay_code.equals("alipay") ? context.getString(R.string.支付宝支付)
                    : context.getString(R.string.余额支付))
                    + ("1".equals(data.pay_status) ? context.getString(R.string.已支付)
                    : context.getString(R.string.未支付)));
        }

        printText.append("--------------------------------\n");
        // Each product takes three lines: its name, then the quantity with an x prefix, then the
        // price, with the last two pushed right by 31 spaces.
        for (int i = 0; i < product.size(); i++) {
            printText.append("\r" + product.get(i).product_name + "\n");
            printText.append("                               x" + product.get(i).product_number + "\n");
            printText.append("                               " + product.get(i).product_price + "\n");
        }
        printer.escPrintText(printText.toString()); // 仅打印菜
        // Clearing the buffer stops the first chunk from being printed a second time.
        printText.delete(0, printText.length());
        printText.append("-----------------其他费用--------------\n");

        // Each fee prints only when its string is not exactly "0.00". The test compares text, so
        // "0" would still print, and a null field throws.
        if (!data.freight.equals("0.00")) {
            printText.append(context.getString(R.string.配送费) + data.freight + "\r\n");
        }
        if (!data.package_price.equals("0.00")) {
            printText.append(context.getString(R.string.打包费) + data.package_price + "\r\n");
        }
        if (!data.first_youhui.equals("0.00")) {
            printText.append(context.getString(R.string.首单优惠) + data.first_youhui + "\r\n");
        }
        if (!data.order_youhui.equals("0.00")) {
            printText.append(context.getString(R.string.满减优惠) + data.order_youhui + "\r\n");
        }
        // The left-align command is sent between the two prints, so it comes before the second
        // chunk only.
        printer.escAlign(PrinterEscCmd.ALIGN_MODE.ALIGN_Lift.getValue());
        printText.append("--------------------------------\r");
        printText.append(context.getString(R.string.合计) + data.total_price + "\r\n\r\n");

        printText.append(context.getString(R.string.实付) + data.amount + "\r\n\n\n\n\r\r");
        printText.append("\r" + data.addr + "\r\n\n\r");
        printText.append("\r" + data.contact + "\r\n\n\r");
        printText.append("\r" + data.mobile + "\r\n\n\r");
        printer.escPrintText(printText.toString()); //打印余下
    }
}
