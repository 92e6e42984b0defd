<%@ page contentType="text/html;charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>出错了</title></head>
<body>
<h1>出错了</h1>
<p>${exception.message}</p>
<p><a href="${pageContext.request.contextPath}/index.jsp">返回</a></p>
</body>
</html>
