/*
 * Shows a privacy policy screen: a single text view holds either a Chinese or an English policy,
 * chosen from the device locale, and a back button closes the screen. ButterKnife binds tvText and
 * the back-button click in onCreate. initView then fills tvText with the text that isZh selects,
 * so the view must be bound before initView writes to it. Both policy texts are instance strings
 * that nothing in this class changes after construction.
 */
package com.jalletia.robot_android.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalletia.robot_android.R;

import java.util.Locale;

/**
 * Extends BaseActivity, which declares the initView and getLayoutId hooks that are overridden
 * here.
 */
public class PolicyActivity extends BaseActivity {

    /**
     * Filled by ButterKnife from the tv_text view. It stays null until binding runs, and initView
     * uses it without a null check.
     */
    @BindView(R.id.tv_text)
    TextView tvText;

    //政策


    private String text = "\t智能小安尊重并保护所有使用服务用户的个人隐私权。为了给您提供更准确、更有个性化的服务，智能小安会按照本隐私权政策的规定使用和披露您的个人信息。但智能小安将以高度的勤勉、审慎义务对待这些信息。除本隐私权政策另有规定外，在未征得您事先许可的情况下，智能小安不会将这些信息对外披露或向第三方提供。智能小安会不时更新本隐私权政策。 您在同意智能小安服务使用协议之时，即视为您已经同意本隐私权政策全部内容。本隐私权政策属于智能小安服务使用协议不可分割的一部分。\n" +
            "1.适用范围\n" +
            "a) 在您使用智能小安网络服务，或访问智能小安网页时，智能小安自动接收并记录的您的浏览器和计算机上的信息，包括但不限于您的IP地址、浏览器的类型、使用的语言、访问日期和时间、软硬件特征信息及您需求的网页记录等数据；\n" +
            "b) 智能小安通过合法途径从商业伙伴处取得的用户个人数据。\n" +
            "2.信息使用\n" +
            "a) 智能小安不会向任何无关第三方提供、出售、出租、分享或交易您的个人信息，除非事先得到您的许可，或该第三方和智能小安（含智能小安关联公司）单独或共同为您提供服务，且在该服务结束后，其将被禁止访问包括其以前能够访问的所有这些资料。\n" +
            "b) 智能小安亦不允许任何第三方以任何手段收集、编辑、出售或者无偿传播您的个人信息。任何智能小安平台用户如从事上述活动，一经发现，智能小安有权立即终止与该用户的服务协议。\n" +
            "c) 为服务用户的目的，智能小安可能通过使用您的个人信息，向您提供您感兴趣的信息，包括但不限于向您发出产品和服务信息，或者与智能小安合作伙伴共享信息以便他们向您发送有关其产品和服务的信息（后者需要您的事先同意）。\n" +
            "3.信息披露\n" +
            "在如下情况下，智能小安将依据您的个人意愿或法律的规定全部或部分的披露您的个人信息：\n" +
            "a)经您事先同意，向第三方披露；\n" +
            "b)为提供您所要求的产品和服务，而必须和第三方分享您的个人信息；\n" +
            "c) 据法律的有关规定，或者行政或司法机构的要求，向第三方或者行政、司法机构披露；\n" +
            "d) 如您出现违反中国有关法律、法规或者智能小安服务协议或相关规则的情况，需要向第三方披露；\n" +
            "e) 如您是知识产权投诉人并已提起投诉，应被投诉人要求，向被投诉人披露，以便双方处理可能的权利纠纷；\n" +
            "f) 其它智能小安根据法律、法规认为合适的披露。\n" +
            "4. 信息存储和交换\n" +
            "智能小安收集的有关您的信息和资料将保存在智能小安上，这些信息和资料可能传送至您所在国家、地区或智能小安收集信息和资料所在地的境外并在境外被访问、存储和展示。\n" +
            "5. Cookie的使用\n" +
            "a) 在您未拒绝接受cookies的情况下，智能小安会在您的计算机上设定或取用cookies，以便您能登录或使用依赖于cookies的智能小安平台服务或功能。智能小安使用cookies可为您提供更加周到的个性化服务。 \n" +
            "b) 您有权选择接受或拒绝接受cookies。您可以通过修改浏览器设置的方式拒绝接受cookies。但如果您选择拒绝接受cookies，则您可能无法登录或使用依赖于cookies的智能小安网络服务或功能。\n" +
            "c) 通过智能小安所设cookies所取得的有关信息，将适用本政策。\n" +
            "6. 信息安全\n" +
            "a)如您发现自己的个人信息泄密，尤其是智能小安用户名及密码发生泄露，请您立即联络智能小安客服，以便智能小安采取相应措施。\n" +
            "\n";

    /**
     * English counterpart of the Chinese policy, with the same six numbered sections. It is shown
     * whenever isZh returns false, so every non-Chinese locale falls back to it.
     */
    private String textEn = "\tThe Adole respects and protects the personal privacy of all users of the service.In order to provide you with more accurate and personalized services, Adole will use and disclose your personal information in accordance with this Privacy Policy.But the Mars explorer will treat this information with a high degree of diligence and prudence.Except as otherwise provided in this Privacy Policy, Adole will not disclose or provide such information to third parties without your prior permission.Adole will update this privacy policy from time to time.By agreeing to the Adole Service Usage Agreement, you are deemed to have agreed to the entire content of this Privacy Policy.This Privacy Policy is an integral part of the Adole Service Usage Agreement.\n" +
            "1.Scope of application\n" +
            "A) in your use of Mars explorer web services, or visit Mars explorer pages, Mars explorer automatically receive and record on your browser and computer information, including but not limited to your IP address, browser type, the use of language, visit date and time, software and hardware feature information and the page you need to record data such as;\n" +
            "B) Personal data obtained by The Adole from business partners through legal means.\n" +
            "2.Use of information\n" +
            "A)\tMars explorer won't come to any irrelevant third party to provide, sell, rent, share or trade your personal information, unless get your permission in advance, or the third party and Mars explorer (including Mars explorer affiliates) alone or together to provide the service for you, and at the end of the service, it will be banned from access to be able to access all the information including its before.\n" +
            "B)\tAdole does not allow any third party to collect, edit, sell, or disseminate your personal information in any way whatsoever.If any Adole Platform user engages in any of the above activities, Adole reserves the right to terminate the service agreement with such user immediately upon discovery.\n" +
            "C) for the purpose of service users, Mars explorer may through the use of your personal information, provide you with the information you have interested in, including but not limited to sent you product and service information, or to share information with Mars explorer partners so that they send you information about its products and services, which need your prior consent).\n" +
            "3. Information disclosure\n" +
            "The Adole will disclose your personal Information, in whole or in part, at your own discretion or as required by law:\n" +
            "A) Disclose to third parties with your prior consent;\n" +
            "B) Must share your personal information with third parties in order to provide the products and services requested by you;\n" +
            "C) disclose to a third party or administrative or judicial organ according to the relevant provisions of laws or the requirements of administrative or judicial organs;\n" +
            "D) If you violate relevant Chinese laws and regulations or the Adole Service Agreement or relevant rules, you need to disclose to a third party;\n" +
            "E) If you are an INTELLECTUAL property complainant and have filed a complaint, you shall, at the request of the Respondent, disclose it to the respondent so that the parties may resolve a possible rights dispute;\n" +
            "F) Other Disclosures by Mars explorers as deemed appropriate by laws and regulations.\n" +
            "4. Information storage and exchange\n" +
            "The information and data about you collected by the Adole will be kept on the Adole and may be transmitted to and visited, stored and displayed abroad in your country or region or outside the territory where the Adole collects the information and data.\n" +
            "5. Use of cookies\n" +
            "A) If you do not refuse to accept cookies, Adole will set or access cookies on your computer so that you can log in or use the Adole Platform services or functions that depend on cookies.Adoles can use cookies to provide you with more thoughtful and personalized services.\n" +
            "B) You have the right to choose to accept or reject cookies.You can refuse to accept cookies by modifying your browser Settings.However, if you choose to refuse to accept cookies, you may not be able to log in or use The Adole Web services or functions that rely on cookies.\n" +
            "C) Information obtained through cookies set by Mars explorers will be subject to this policy.\n" +
            "6. Information security\n" +
            "A) If you find that your personal information is leaked, especially the User name and password of The Adole, please contact the Customer service of the Adole immediately so that the Adole can take appropriate measures.\n" +
            "\n";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Picks one string per call. For example, a zh_CN device gives language "zh" and gets the
        // Chinese text, while en_US gives "en" and gets textEn. Nothing else in this class updates
        // the text, so a later locale change shows only when the view is initialised again.
        tvText.setText(isZh() ? text : textEn);
    }

    /**
     * Bound to the iv_back view. The binding wraps it in a debouncing listener, so rapid repeated
     * taps do not each reach finish.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Closes only this activity, so the screen beneath it on the back stack, if any, becomes
        // visible again.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds after the superclass onCreate so the views can be found in the window's decor
        // view. The returned Unbinder is not kept, so this class never clears the bindings.
        ButterKnife.bind(this);
    }

    /**
     * 判断中文
     */
    public boolean isZh() {
        // Reads the locale from the current resource configuration, so the result follows the
        // configuration in effect at the time of the call.
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Locale.getLanguage returns a lowercase ISO code such as "zh" for both simplified and
        // traditional Chinese, so every Chinese variant matches. Codes such as "en" or "fr" give
        // false.
        if (language.endsWith("zh"))
            return true;
        else
            return false;
    }
    @Override
    protected int getLayoutId() {
        // This layout must contain tv_text and iv_back, because the binding throws if either view
        // is missing.
        return R.layout.activity_policy;
    }
}
