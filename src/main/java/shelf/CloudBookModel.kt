package shelf

class CloudBookModel
