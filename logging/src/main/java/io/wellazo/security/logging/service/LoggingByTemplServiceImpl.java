/*
 * Turns a log entry and a stored template into a rendered log. createLog checks that the entry has
 * a template id and a base URL, loads the template, renders it and saves the result through
 * LoggingService. Rendering parses the entry's JSON content and rewrites image URL fields named by
 * the template's img tags so relative paths get the base URL. That JSON then becomes the
 * FreeMarker model for up to three templates: the optional link, the content and the optional
 * abstract. Each template is compiled from a string with its own Configuration and
 * StringTemplateLoader, and any FreeMarker failure becomes an ApplicationException with code 5000.
 */
package io.wellazo.security.logging.service;

import com.alibaba.fastjson.JSONObject;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.join.JoinTemplate;
import io.wellazo.rpc.annotation.Exporter;
import io.wellazo.security.logging.model.Logging;
import io.wellazo.security.logging.model.LoggingTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.ui.freemarker.FreeMarkerTemplateUtils;

@Exporter
@Service
public class LoggingByTemplServiceImpl implements LoggingByTemplService {

    private static Logger logger = LoggerFactory.getLogger(LoggingByTemplServiceImpl.class);

    @Autowired
    LoggingService opLogService;

    @Autowired
    JoinTemplate joinTemplate;

    /**
     * Defaults to the literal text "null" when base.url is unset, the same text the rendering code
     * compares against to skip URL prefixing.
     */
    @Value("${base.url:null}")
    String baseUrl;

    @Autowired
    LoggingTemplateService opLogTemplateService;

    @Override
    public String createLog(Logging log){
        String opLogTemplateId = log.getLoggingTemplateId();
        // The base URL used for rendering comes from the log entry, not from the injected
        // property. A null value is rejected, while the string "null" passes and turns prefixing
        // off.
        String baseUrl = log.getBaseUrl();
        if(opLogTemplateId == null){
            throw new ApplicationException(5000, "缺失模板id");
        }
        if(baseUrl == null ){
            throw new ApplicationException(5000, "缺失baseUrl");
        }

        LoggingTemplate opLogTemplate = opLogTemplateService.findOne(opLogTemplateId);
        Logging opLog = transferredOpLog(log,opLogTemplate,baseUrl);
        String id = opLogService.createLog(opLog);
        return id;
    }

    /**
     * Changes and returns the same Logging instance. It sets link when the template has one,
     * always sets data, and sets abstractContent when the template has an abstract.
     */
    public Logging transferredOpLog(Logging opLog,LoggingTemplate opLogTemplate,String baseUrl){
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_22);
        Configuration cfgLink = new Configuration(Configuration.VERSION_2_3_22);


        StringTemplateLoader stringLoader = new StringTemplateLoader();
        StringTemplateLoader stringLinkLoader = new StringTemplateLoader();

        String content =  opLog.getContent();
        String opLogTemplateContent = opLogTemplate.getContent();
        String logTemplateLink = opLogTemplate.getLink();
        // A null or empty content is treated as an empty JSON object, so parsing and rendering
        // still run.
        if(StringUtils.isEmpty(content)){
            content = "{}";
        }

        //获取模板图片标签
        List<String> img = getImg(opLogTemplateContent);

        //补充content中image内容
        JSONObject jsonObject = JSONObject.parseObject(content);

        // The parsed object is turned back into text because updateContent works on JSON strings;
        // its result is parsed again to become the template model.
        String updateContent = updateContent(String.valueOf(jsonObject), img, baseUrl);

        JSONObject json = JSONObject.parseObject(updateContent);
        if (!StringUtils.isEmpty(logTemplateLink)){
            stringLinkLoader.putTemplate(opLogTemplate.getTitle()+"超链接转义", logTemplateLink);
            cfgLink.setTemplateLoader(stringLinkLoader);
            try {
                Template templateLinkCfg = cfgLink.getTemplate(opLogTemplate.getTitle()+"超链接转义", Locale.CHINESE);
                String link = FreeMarkerTemplateUtils.processTemplateIntoString(templateLinkCfg, json);
                if(!Objects.equals(baseUrl, "null")){
                    link = baseUrl + "/#" +link;
                }
                opLog.setLink(link);
            }catch (Exception e){
                throw new ApplicationException(5000, "转义链接错误："+e.getMessage());
            }

        }

        // The content template is registered under the bare title, while link and abstract use the
        // title plus a suffix; each sits in its own loader, so the names cannot collide.
        stringLoader.putTemplate(opLogTemplate.getTitle(), opLogTemplateContent);
        cfg.setTemplateLoader(stringLoader);


        try {
            Template template = cfg.getTemplate(opLogTemplate.getTitle(), Locale.CHINESE);
            String text = FreeMarkerTemplateUtils.processTemplateIntoString(template, json);
            opLog.setData(text);
        } catch (Exception ex) {
            throw new ApplicationException(5000, "转义内容错误："+ex.getMessage());
        }
        return transferredAbstract(json,opLogTemplate,opLog);
    }

    /**
     * Skips rendering when the template has no abstract, which leaves the log's existing
     * abstractContent untouched.
     */
    private Logging transferredAbstract(JSONObject data,LoggingTemplate opLogTemplate,Logging logging){
        String abstractContent = opLogTemplate.getAbstractContent();
        if(!StringUtils.isEmpty(abstractContent)){
            Configuration abstractContentCfg = new Configuration(Configuration.VERSION_2_3_22);
            StringTemplateLoader abstractContentLoader = new StringTemplateLoader();
            abstractContentLoader.putTemplate(opLogTemplate.getTitle()+"摘要内容", abstractContent);
            abstractContentCfg.setTemplateLoader(abstractContentLoader);
            try {
                Template abstractContentCfgTemplate = abstractContentCfg.getTemplate(opLogTemplate.getTitle()+"摘要内容", Locale.CHINESE);
                String transferredAbstractContent = FreeMarkerTemplateUtils.processTemplateIntoString(abstractContentCfgTemplate, data);
                logging.setAbstractContent(transferredAbstractContent);
            } catch (Exception ex) {
                throw new ApplicationException(5000, "转义摘要内容错误："+ex.getMessage());
            }
        }
        return logging;
    }


    /**
     * Collects the src value of each img tag in the template, with any "${" removed. Example: <img
     * src="${user.avatar}"> yields "user.avatar", and <img src='/a.png'> yields "/a.png". A tag
     * whose src is unquoted and not a placeholder adds nothing.
     */
    public  static List<String> getImg(String content){
        List<String> list = new ArrayList<String>();
        String regEx_img = "<img.*?src\\s*=\\s*(.*?)[^>]*?>";
        // 图片标签
        Pattern p_img = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        Matcher m_img = p_img.matcher(content);
        boolean result_img = m_img.find();
        if (result_img) {
            while (result_img) {
                // 得到<img />数据
                String str_img = m_img.group();

                // 匹配<img>中的src数据
                Pattern p_src = Pattern.compile("(src|SRC)=(\"|'|\\$\\{)(.*?)(\"|'|\\})");
                Matcher m_src = p_src.matcher(str_img);
                if (m_src.find()) {
                    String str_src = m_src.group(3).replaceAll("\\$\\{","");
                    list.add(str_src);
                }

                //寻找下一个正则表达式所匹配的字符序列
                result_img = m_img.find();
            }
        }
        return list;
    }

    /**
     * Splits a placeholder path into segments. If the text contains braces, only the part inside
     * the first {...} is split, so "${user.bgroup.json.modelServer}/" gives [user, bgroup, json,
     * modelServer]. Otherwise the whole string is split on dots, so "user.avatar" gives [user,
     * avatar].
     */
    public static String[] splitUrlUtil(String placeholderImg){
        //例如 ${user.bgroup.json.modelServer}/
        String regex="\\{([^}]*)\\}";
        Pattern p =Pattern.compile(regex);
        Matcher matcher = p.matcher(placeholderImg);
        if(matcher.find() && matcher.groupCount()>=1){
            String url = matcher.group(1);
            String[] splitUrl = url.split("\\.");
            return splitUrl;
        }else{
            String[] splitUrl =  placeholderImg.split("\\.");
            return splitUrl;
        }
    }


    public static String updateContent(String content,List<String> imgTag,String baseUrl){
        JSONObject json = JSONObject.parseObject(content);

        Set<String> keySet = json.keySet();
        if (imgTag.size()>0){
            for (int i =0;i<imgTag.size();i++){
                String[] splitUrl = splitUrlUtil(imgTag.get(i));

                for(String key:keySet){
                    Object obj = json.get(key);

                    assert splitUrl != null;
                    boolean contains = Arrays.asList(splitUrl).contains(key);
                    if(obj instanceof JSONObject){
                        JSONObject sub=(JSONObject) obj;
                        // Only tag i is passed down, so each nested object is rewritten once for
                        // each path rather than once for every pair of paths; the rewritten child
                        // then replaces the original value.
                        String substr = updateContent(sub.toJSONString(),imgTag.subList(i, i + 1),baseUrl);
                        json.put(key,JSONObject.parse(substr));
                    }

                        //例如 user.bgroup.json.modelServer
                        if (contains && Objects.equals(splitUrl[splitUrl.length-1], key)){

                            String imgUrl = (String) obj;
                            // This is the same "null" check as the link prefix: with no base URL
                            // the value is written back unchanged.
                            if(!Objects.equals(baseUrl, "null")){
                                //base64 图片
                                String regExp = "^data:image/(png|gif|jpg|jpeg|bmp|tif|psd|ICO);base64,.*";
                                Pattern p_image = Pattern.compile(regExp);
                                Matcher matcher1 = p_image.matcher(imgUrl);
                                if (matcher1.matches()) {
                                    logger.info("图片是BASE64图片");
                                }else {
                                    if(!Objects.equals(baseUrl, "null")){
                                        imgUrl = baseUrl +imgUrl;
                                    }

                                }
                            }
                            json.put(key,imgUrl);
                        }
                }
            }

        }

        return json.toJSONString();
    }


}
