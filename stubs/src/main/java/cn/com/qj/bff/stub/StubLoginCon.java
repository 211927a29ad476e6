package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * Stand-in for the platform's sign-in service: puts the user that is sent into the HTTP session.
 * No password, no token.
 */
@Controller
public class StubLoginCon {
    @PostMapping("/stub/login")
    @ResponseBody
    public HtmlJsonReBean login(HttpServletRequest request, UserSession userSession) {
        request.getSession().setAttribute(UserSession.class.getName(), userSession);
        return new HtmlJsonReBean();
    }
}
